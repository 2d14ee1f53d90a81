/*
 * Carries an int type alongside four named constants, 0 to 3, plus a familyName string; nothing
 * checks that type matches one of the constants.
 */
package com.ixretix.polyhome.entity.event;

public class UpdateDataEvent {

    /**
     * Defaults to 0, which equals ROOM_TYPE, so an instance whose setType is never called reads as
     * the room type.
     */
    private int type;
    public static final int ROOM_TYPE = 0;
    public static final int MEMBER_TYPE = 1;
    public static final int FAMILY_TYPE = 2;
    public static final int DEVICE_ROOM_TYPE = 3;
    private String familyName;

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
