/*
 * Builds seven weekday entries in the constructor, codes 1 to 7 with Chinese names from Monday to
 * Sunday, and returns that list from getWeekData.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditTimeRepeatFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEditTimeRepeatFragmentModel extends BaseModel<CustomSceneEditTimeRepeatFragmentPresenter> {
	
	private List<WeekEntity> list;
	
	public CustomSceneEditTimeRepeatFragmentModel(CustomSceneEditTimeRepeatFragmentPresenter presenter){
		super(presenter);
		initData();
	}

	
	/**
	 * An existing list is cleared rather than replaced, so a rerun leaves exactly seven entries
	 * instead of fourteen, and holders of the list see the refill.
	 */
	private List<WeekEntity> initData(){
		if(list == null){
			list = new ArrayList<WeekEntity>();
		}else{
			list.clear();
		}
		WeekEntity week1 = new WeekEntity();
		week1.setWeekCode(1);
		week1.setWeekName("星期一");
		list.add(week1);
		WeekEntity week2 = new WeekEntity();
		week2.setWeekCode(2);
		week2.setWeekName("星期二");
		list.add(week2);
		WeekEntity week3 = new WeekEntity();
		week3.setWeekCode(3);
		week3.setWeekName("星期三");
		list.add(week3);
		WeekEntity week4 = new WeekEntity();
		week4.setWeekCode(4);
		week4.setWeekName("星期四");
		list.add(week4);
		WeekEntity week5 = new WeekEntity();
		week5.setWeekCode(5);
		week5.setWeekName("星期五");
		list.add(week5);
		WeekEntity week6 = new WeekEntity();
		week6.setWeekCode(6);
		week6.setWeekName("星期六");
		list.add(week6);
		WeekEntity week7 = new WeekEntity();
		week7.setWeekCode(7);
		week7.setWeekName("星期日");
		list.add(week7);
		return list;
	}
	
	/**
	 * Returns the live list, so edits by callers change what later calls see.
	 */
	public List<WeekEntity> getWeekData(){
		return list;
	}

	
	/**
	 * A non-static inner class, so each instance keeps a reference to its enclosing model, and
	 * outside code needs a model instance to create one.
	 */
	public class WeekEntity{
		private String weekName;
		private int weekCode;
		public String getWeekName() {
			return weekName;
		}
		public void setWeekName(String weekName) {
			this.weekName = weekName;
		}
		public int getWeekCode() {
			return weekCode;
		}
		public void setWeekCode(int weekCode) {
			this.weekCode = weekCode;
		}
		
	}
}
