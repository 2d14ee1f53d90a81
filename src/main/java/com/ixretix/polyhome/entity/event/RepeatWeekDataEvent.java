package com.ixretix.polyhome.entity.event;

import java.util.List;

/** The repeat days of a timed scene were picked: type, the week day codes and their label. */
public class RepeatWeekDataEvent {

    private int type;
    private List<String> list;
    private String weeks;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
