/*
 * Supplies the weekday choices for a scene's repeat setting and converts incoming week codes to
 * list positions. The constructor builds a fixed seven-entry list in Monday-first order, with
 * codes 1 (Monday) through 7 (Sunday) and Chinese weekday names. getWeekIndex reads a different
 * numbering, in which "1" is Sunday. So a code must not be used directly as an index into
 * getWeekData's list.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneTimeRepeatFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneTimeRepeatFragmentModel extends BaseModel<CustomSceneTimeRepeatFragmentPresenter> {

    public CustomSceneTimeRepeatFragmentModel(CustomSceneTimeRepeatFragmentPresenter presenter) {
        super(presenter);
        // Built eagerly, so getWeekData never returns null once the model exists.
        initData();
    }

    private List<WeekEntity> list;

    /**
     * Reuses and clears an existing list instead of replacing it, so any holder of the old
     * reference sees the rebuilt seven entries.
     */
    private List<WeekEntity> initData() {
        if (list == null) {
            list = new ArrayList<>();
        }else {
            list.clear();
        }
        WeekEntity monday = new WeekEntity();
        monday.setWeekCode(1);
        monday.setWeekName("星期一");
        list.add(monday);
        WeekEntity tuesday = new WeekEntity();
        tuesday.setWeekCode(2);
        tuesday.setWeekName("星期二");
        list.add(tuesday);
        WeekEntity wednesday = new WeekEntity();
        wednesday.setWeekCode(3);
        wednesday.setWeekName("星期三");
        list.add(wednesday);
        WeekEntity thursday = new WeekEntity();
        thursday.setWeekCode(4);
        thursday.setWeekName("星期四");
        list.add(thursday);
        WeekEntity friday = new WeekEntity();
        friday.setWeekCode(5);
        friday.setWeekName("星期五");
        list.add(friday);
        WeekEntity saturday = new WeekEntity();
        saturday.setWeekCode(6);
        saturday.setWeekName("星期六");
        list.add(saturday);
        WeekEntity sunday = new WeekEntity();
        sunday.setWeekCode(7);
        sunday.setWeekName("星期日");
        list.add(sunday);
        return list;
    }

    public List<WeekEntity> getWeekData() {
        return list;
    }

    // Maps a week code where "1" is Sunday to its position in the Monday-first week list
    public int getWeekIndex(String weekCode){
        int position=0;
        // Worked example: "3" maps to position 1, which is the list entry with code 2, Tuesday.
        // Any string outside "1" to "7" falls through to 0, Monday.
        switch (weekCode){
            case "1":
                position = 6;
                break;
            case "2":
                position = 0;
                break;
            case "3":
                position = 1;
                break;
            case "4":
                position = 2;
                break;
            case "5":
                position = 3;
                break;
            case "6":
                position = 4;
                break;
            case "7":
                position = 5;
                break;
            default:
                break;

        }
        return position;
    }
    /**
     * An inner, non-static class, so each instance keeps a reference to its enclosing model.
     */
    public class WeekEntity {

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
