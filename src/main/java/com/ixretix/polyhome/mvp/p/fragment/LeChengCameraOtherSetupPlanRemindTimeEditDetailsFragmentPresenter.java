/*
 * Lets the user pick how a camera remind plan repeats: once, every day, workdays, weekends, or a
 * custom set of weekdays. The current choice is held as layoutShow (1 to 5), and the matching
 * check image is shown. Each weekday's selection is the visibility of its check image, mirrored in
 * two parallel lists: English day names in plans, and localized labels in showPlan. initData must
 * run before onViewInited, because loadOldData reads the plan string fetched from the model. Taps
 * reach onClick through the generated binder. The confirm button calls save, which posts a
 * LeChengCameraTimeRepeatSetupEvent on RxBus and then leaves the screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.LeChengCameraTimeRepeatSetupEvent;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment;

import java.util.ArrayList;
import java.util.List;

public class LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter
		extends AppBaseFragmentPresenter<LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment> {

	LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentModel mModel = new LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentModel(
			this);
	/**
	 * This is the previously saved repeat text. loadOldData compares it with localized strings, so
	 * a null value would throw there.
	 */
	private	String plan;
	/**
	 * -1 means nothing is chosen yet. save matches no case for -1, so it sends no event but still
	 * goes back.
	 */
	private int layoutShow =-1;
	/**
	 * This starts true and is cleared as soon as any Monday to Friday label is found, so
	 * loadOldData can tell a Saturday plus Sunday set apart from a custom one.
	 */
	private boolean justWeekend = true;
	private boolean constainsSt =false;
	private boolean constainsSun =false;
	/**
	 * English day names, kept in the order the days were switched on. save joins them in that
	 * order.
	 */
	private List<String> plans = new ArrayList<>();
	/**
	 * Localized day labels for the same days as plans. Each add or remove in imgIsShow changes
	 * both lists together, so they stay the same size.
	 */
	private List<String> showPlan = new ArrayList<>();

	@Override
	public void initData(Bundle savedInstanceState) {
		plan =mModel.getPlan();
	}

	@Override
	public void onViewInited(Bundle savedInstanceState) {
        loadOldData();
	}

	/**
	 * Exact matches against the four preset strings pick modes 1 to 4. Any other text is scanned
	 * for each weekday label as a substring, and every day found has its check image toggled and
	 * is added to the lists. If only the Saturday and Sunday labels were found, the result is
	 * weekend mode 4. Otherwise it is mode 5. For example, text holding the Monday and Sunday
	 * labels gives mode 5 with those two days ticked. Text holding no label at all also gives mode
	 * 5, with no days ticked.
	 */
	private void loadOldData() {
		if(plan.equals(Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_once))){
			layoutIsShow(1);
			layoutShow =1;
		}else if(plan.equals(Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_day))){
			layoutIsShow(2);
			layoutShow =2;
		}else if(plan.equals(Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_work_day))){
			layoutIsShow(3);
			layoutShow =3;
		}
		else if(plan.equals(Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_weekend_time))){
			layoutIsShow(4);
			layoutShow =4;
		}else {
			if(plan.contains(Utils.appContext.getString(R.string.le_mon))){
				justWeekend = false;
				imgIsShow(getView().getImg(R.id.monday_img),"Monday",Utils.appContext.getString(R.string.le_mon));
			}if(plan.contains(Utils.appContext.getString(R.string.le_tue))){
				justWeekend = false;
				imgIsShow(getView().getImg(R.id.tuesday_img),"Tuesday",Utils.appContext.getString(R.string.le_tue));
			}if(plan.contains(Utils.appContext.getString(R.string.le_wed))){
				justWeekend = false;
				imgIsShow(getView().getImg(R.id.wednesday_img),"Wednesday",Utils.appContext.getString(R.string.le_wed));
			}if(plan.contains(Utils.appContext.getString(R.string.le_thurs))){
				justWeekend = false;
				imgIsShow(getView().getImg(R.id.thursday_img),"Thursday",Utils.appContext.getString(R.string.le_thurs));
			}if(plan.contains(Utils.appContext.getString(R.string.le_friday))){
				justWeekend = false;
				imgIsShow(getView().getImg(R.id.friday_img),"Friday",Utils.appContext.getString(R.string.le_friday));
			}if(plan.contains(Utils.appContext.getString(R.string.le_st))){
				constainsSt = true;
				imgIsShow(getView().getImg(R.id.saturday_img),"Saturday",Utils.appContext.getString(R.string.le_st));
			}if(plan.contains(Utils.appContext.getString(R.string.le_sun))){
				constainsSun= true;
				imgIsShow(getView().getImg(R.id.sunday_img),"Sunday",Utils.appContext.getString(R.string.le_sun));
			}
			// In mode 4 reached this way, the Saturday and Sunday entries stay in the lists, but
			// save case 4 sends its fixed values and ignores them.
			if(justWeekend&&constainsSt&&constainsSun){
				layoutIsShow(4);
				layoutShow =4;
			}else {
				layoutIsShow(5);
				layoutShow =5;
			}
		}
	}


	@OnClick({ R.id.once_layout, R.id.everyday_layout,
			R.id.workday_layout,R.id.weekend_layout,R.id.everyweek_layout,
		R.id.monday_layout,R.id.tuesday_layout,R.id.wednesday_layout, R.id.thursday_layout,R.id.friday_layout,R.id
				.saturday_layout,R.id.sunday_layout,R.id.week_sure})
	public void onClick(View v) {
		// The preset rows only switch the mode. The weekday rows toggle a day no matter which mode
		// is active, so day choices carry over, but save reads them only in mode 5.
		switch (v.getId()) {
			case R.id.once_layout:
				layoutIsShow(1);
				layoutShow =1;
				break;
			case R.id.everyday_layout:
				layoutIsShow(2);
				layoutShow =2;
				break;
			case R.id.workday_layout:
				layoutIsShow(3);
				layoutShow =3;
				break;
			case R.id.weekend_layout:
				layoutIsShow(4);
				layoutShow =4;
				break;
			case R.id.everyweek_layout:
				layoutIsShow(5);
				layoutShow =5;
				break;
			case R.id.monday_layout:
				imgIsShow(getView().getImg(R.id.monday_img),"Monday",Utils.appContext.getString(R.string.le_mon));
				break;
			case R.id.tuesday_layout:
				imgIsShow(getView().getImg(R.id.tuesday_img),"Tuesday",Utils.appContext.getString(R.string.le_tue));
				break;
			case R.id.wednesday_layout:
				imgIsShow(getView().getImg(R.id.wednesday_img),"Wednesday",Utils.appContext.getString(R.string.le_wed));
				break;
			case R.id.thursday_layout:
				imgIsShow(getView().getImg(R.id.thursday_img),"Thursday",Utils.appContext.getString(R.string.le_thurs));
				break;
			case R.id.friday_layout:
				imgIsShow(getView().getImg(R.id.friday_img),"Friday",Utils.appContext.getString(R.string.le_friday));
				break;
			case R.id.saturday_layout:
				imgIsShow(getView().getImg(R.id.saturday_img),"Saturday",Utils.appContext.getString(R.string.le_st));
				break;
			case R.id.sunday_layout:
				imgIsShow(getView().getImg(R.id.sunday_img),"Sunday",Utils.appContext.getString(R.string.le_sun));
				break;
			case R.id.week_sure:
				save();
				break;
		}
	}

	/**
	 * Cases 1 to 4 send a fixed English value, the matching localized label, and the mode number.
	 * Case 5 builds both strings from the current day selection.
	 */
	private void save() {
		switch (layoutShow){
			case 1:
				RxBus.INSTANCE.send(new LeChengCameraTimeRepeatSetupEvent("once",Utils.appContext.getString(R
							.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_once),1));
				break;
			case 2:
				RxBus.INSTANCE.send(new LeChengCameraTimeRepeatSetupEvent("everyday",Utils.appContext.getString(R
						.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_day),2));
				break;
			case 3:
				RxBus.INSTANCE.send(new LeChengCameraTimeRepeatSetupEvent("workday",Utils.appContext.getString(R
						.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_work_day),3));
				break;
			case 4:
				RxBus.INSTANCE.send(new LeChengCameraTimeRepeatSetupEvent("Saturday,Sunday",Utils.appContext
						.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_weekend_time),4));
				break;
			case 5:
				StringBuilder builder = new StringBuilder();
				StringBuilder builder1 = new StringBuilder();
				// Joins plans with commas and no trailing comma. For example, toggling Friday and
				// then Monday gives "Friday,Monday".
				for (int i = 0; i < plans.size(); i++) {
					if (i == plans.size()-1) {
						builder.append(plans.get(i));
					} else {
						builder.append(plans.get(i)).append(",");
					}
				}
				// Unlike the first string, the labels are rebuilt in fixed Monday to Sunday order,
				// whatever order they were toggled in, and each is followed by a comma. With
				// Friday and Monday toggled, the Monday label comes first here.
				if(showPlan.contains(Utils.appContext.getString(R.string.le_mon))){
					builder1.append(Utils.appContext.getString(R.string.le_mon)).append(",");
				}if(showPlan.contains(Utils.appContext.getString(R.string.le_tue))){
					builder1.append(Utils.appContext.getString(R.string.le_tue)).append(",");
				}if(showPlan.contains(Utils.appContext.getString(R.string.le_wed))){
					builder1.append(Utils.appContext.getString(R.string.le_wed)).append(",");
				}if(showPlan.contains(Utils.appContext.getString(R.string.le_thurs))){
					builder1.append(Utils.appContext.getString(R.string.le_thurs)).append(",");
				}if(showPlan.contains(Utils.appContext.getString(R.string.le_friday))){
					builder1.append(Utils.appContext.getString(R.string.le_friday)).append(",");
				}if(showPlan.contains(Utils.appContext.getString(R.string.le_st))){
					builder1.append(Utils.appContext.getString(R.string.le_st)).append(",");
				}	if(showPlan.contains(Utils.appContext.getString(R.string.le_sun))){
					builder1.append(Utils.appContext.getString(R.string.le_sun)).append(",");
				}
				String show = builder1.toString();
				// drop the trailing comma
				RxBus.INSTANCE.send(new LeChengCameraTimeRepeatSetupEvent(builder.toString(),show.isEmpty() ? show : show.substring(0,show
						.length() - 1),5));
				break;
		}
		// This runs after every case, including -1, so confirming always closes the screen.
		getView().getActivity().onBackPressed();

	}

	/**
	 * Returns true only for VISIBLE. Both INVISIBLE and GONE count as not shown.
	 */
	private boolean isShow(View view){
	return view.getVisibility() == View.VISIBLE;
	}


	/**
	 * Shows exactly one of the five mode check images for values 1 to 5. The weekday panel from
	 * getLayout is shown only for 5. Any other value changes nothing.
	 */
	private void layoutIsShow(int show){
		switch (show){
			case 1:
				getView().getImg(R.id.once_img).setVisibility(View.VISIBLE);
				getView().getImg(R.id.everyday_img).setVisibility(View.GONE);
				getView().getImg(R.id.workday_img).setVisibility(View.GONE);
				getView().getImg(R.id.weekend_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyweek_img).setVisibility(View.GONE);
				getView().getLayout().setVisibility(View.GONE);
				break;
			case 2:
				getView().getImg(R.id.once_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyday_img).setVisibility(View.VISIBLE);
				getView().getImg(R.id.workday_img).setVisibility(View.GONE);
				getView().getImg(R.id.weekend_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyweek_img).setVisibility(View.GONE);
				getView().getLayout().setVisibility(View.GONE);
				break;
			case 3:
				getView().getImg(R.id.once_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyday_img).setVisibility(View.GONE);
				getView().getImg(R.id.workday_img).setVisibility(View.VISIBLE);
				getView().getImg(R.id.weekend_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyweek_img).setVisibility(View.GONE);
				getView().getLayout().setVisibility(View.GONE);
				break;
			case 4:
				getView().getImg(R.id.once_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyday_img).setVisibility(View.GONE);
				getView().getImg(R.id.workday_img).setVisibility(View.GONE);
				getView().getImg(R.id.weekend_img).setVisibility(View.VISIBLE);
				getView().getImg(R.id.everyweek_img).setVisibility(View.GONE);
				getView().getLayout().setVisibility(View.GONE);
				break;
			case 5:
				getView().getImg(R.id.once_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyday_img).setVisibility(View.GONE);
				getView().getImg(R.id.workday_img).setVisibility(View.GONE);
				getView().getImg(R.id.weekend_img).setVisibility(View.GONE);
				getView().getImg(R.id.everyweek_img).setVisibility(View.VISIBLE);
				getView().getLayout().setVisibility(View.VISIBLE);
				break;
		}
	}
	/**
	 * The image's visibility is the selection state. A visible image is hidden and the day is
	 * removed from both lists, and a hidden image is shown and the day is appended to both.
	 * Because the lists change only together with the image, each day appears at most once.
	 */
	private void imgIsShow(ImageView imageView, String name,String showPlans){
		if(imageView.getVisibility() == View.VISIBLE){
			imageView.setVisibility(View.GONE);
			clearItem(name,showPlans);
		}else {
			imageView.setVisibility(View.VISIBLE);
			plans.add(name);
			showPlan.add(showPlans);
		}
	}
	/**
	 * List.remove(Object) drops only the first match. The contains checks just skip the removal
	 * when the day is already absent.
	 */
	private void clearItem(String item,String items){
		if(plans.contains(item)){
		plans.remove(item);
		}
		if(showPlan.contains(items)){
			showPlan.remove(items);
		}
	}

}
