/*
 * Maps numeric infrared key codes to display names and to the remote they belong to, and tracks
 * which codes have been learned. Codes fall into fixed bands: TV 1–14, set-top box 21–34, air
 * conditioner 40–92, and five custom remotes of 18 codes each spanning 101 to 190. getKeyName and
 * getRemoteControlByKey both read localized strings through Utils.appContext, so that context must
 * be set before either is called. Learned state lives in one map on the single enum instance,
 * while the remote-type flags are static fields that any caller can read or set.
 */
package com.ixretix.polyhome.utils;

import android.util.SparseBooleanArray;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;

public enum  InfraredKeyHelper {

    INSTANCE;

    /**
     * These are global mutable flags, one per remote type; being static, they are not tied to
     * INSTANCE and any code can set or read them directly.
     */
    public static boolean TV;
    public static boolean TV_JI;
    public static boolean AIR;
    public static boolean Custom_one;
    public static boolean Custom_two;
    public static boolean Custom_three;
    public static boolean Custom_four;
    public static boolean Custom_five;

    /**
     * Sets all eight remote-type flags back to false; it does not touch mLearnInfos, which clear()
     * empties separately.
     */
    public void resetCustomKey(){
        TV = false;
        TV_JI = false;
        AIR = false;
        Custom_one = false;
        Custom_two = false;
        Custom_three = false;
        Custom_four = false;
        Custom_five = false;
    }

    /**
     * Holds learned state per key code; SparseBooleanArray avoids boxing and reports false for any
     * code that was never put.
     */
    private SparseBooleanArray mLearnInfos = new SparseBooleanArray();

    /**
     * TV key codes run from 1 to 14 with no gaps; getRemoteControlByKey relies on Switch and OK
     * being the ends of this band.
     */
    public static final int InfraredTVControlKeySwitch = 1;
    public static final int InfraredTVControlKeyMute = 2;
    public static final int InfraredTVControlKeyMenu = 3;
    public static final int InfraredTVControlKeySignal = 4;
    public static final int InfraredTVControlKeyReturn = 5;
    public static final int InfraredTVControlKeyChannelPlus = 6;
    public static final int InfraredTVControlKeyChannelMinus = 7;
    public static final int InfraredTVControlKeyVolumePlus = 8;
    public static final int InfraredTVControlKeyVolumeMinus = 9;
    public static final int InfraredTVControlKeyUp = 10;
    public static final int InfraredTVControlKeyLeft = 11;
    public static final int InfraredTVControlKeyBottom = 12;
    public static final int InfraredTVControlKeyRight = 13;
    public static final int InfraredTVControlKeyOK = 14;

    /**
     * Set-top box codes mirror the TV layout shifted by 20, so codes 21 to 34 get the same names
     * as codes 1 to 14.
     */
    public static final int InfraredSTBControlKeySwitch = 21;
    public static final int InfraredSTBControlKeyMute = 22;
    public static final int InfraredSTBControlKeyMenu = 23;
    public static final int InfraredSTBControlKeySignal = 24;
    public static final int InfraredSTBControlKeyReturn = 25;
    public static final int InfraredSTBControlKeyChannelPlus = 26;
    public static final int InfraredSTBControlKeyChannelMinus = 27;
    public static final int InfraredSTBControlKeyVolumePlus = 28;
    public static final int InfraredSTBControlKeyVolumeMinus = 29;
    public static final int InfraredSTBControlKeyUp = 30;
    public static final int InfraredSTBControlKeyLeft = 31;
    public static final int InfraredSTBControlKeyBottom = 32;
    public static final int InfraredSTBControlKeyRight = 33;
    public static final int InfraredSTBControlKeyOK = 34;

    /**
     * In the air conditioner band, 40 is on and 41 is off, followed by three 17-code temperature
     * blocks for heating (42–58), cooling (59–75) and auto (76–92), each covering 16 to 32
     * degrees.
     */
    public static final int InfraredAirConditionControlKeySwithOn = 40;
    public static final int InfraredAirConditionControlKeySwithOff = 41;
    public static final int InfraredAirConditionControlKeyHotMin = 42;
    public static final int InfraredAirConditionControlKeyColdMin = 59;
    public static final int InfraredAirConditionControlKeyAutoBase = 76;

    /**
     * Custom remote bases sit 18 apart; getRemoteControlByKey treats base+1 through the next base
     * as one remote, so the first custom remote is 101–118 and the fifth is 173–190.
     */
    public static final int InfraredDIYControlKeyMin = 100;
    public static final int InfraredDIYControlKeyMin2 = 118;
    public static final int InfraredDIYControlKeyMin3 = 136;
    public static final int InfraredDIYControlKeyMin4 = 154;
    public static final int InfraredDIYControlKeyMin5 = 172;

    /**
     * Forgets every learned flag, so getLearn returns false for all codes until setLearn is called
     * again.
     */
    public void clear() {
        mLearnInfos.clear();
    }

    /**
     * Overwrites any earlier value for the same key; false is stored as an entry rather than
     * removing it.
     */
    public void setLearn(int key, boolean isLearn) {
        mLearnInfos.put(key, isLearn);
    }

    /**
     * Returns false both for codes marked as not learned and for codes that were never set.
     */
    public boolean getLearn(int key) {
        return mLearnInfos.get(key);
    }

    /**
     * Builds a display name for a key code from string resources: TV and set-top codes map one to
     * one, on/off are fixed, and the three temperature blocks are computed in the default branch.
     * Custom codes and any code outside these bands fall through and yield the empty string.
     */
    public String getKeyName(int keyNum){
        String name = "";
        switch (keyNum){
            case InfraredTVControlKeySwitch:
                name = Utils.appContext.getResources().getString(R.string.tv_switch);
                break;
            case InfraredTVControlKeyMute:
                name = Utils.appContext.getResources().getString(R.string.tv_mute);
                break;
            case InfraredTVControlKeyMenu:
                name = Utils.appContext.getResources().getString(R.string.tv_menu);
                break;
            case InfraredTVControlKeySignal:
                name = Utils.appContext.getResources().getString(R.string.tv_signal_source);
                break;
            case InfraredTVControlKeyReturn:
                name = Utils.appContext.getResources().getString(R.string.tv_back);
                break;
            case InfraredTVControlKeyChannelPlus:
                // Channel and volume keys share one resource each and differ only by the appended
                // sign.
                name = Utils.appContext.getResources().getString(R.string.tv_channel) + "+";
                break;
            case InfraredTVControlKeyChannelMinus:
                name = Utils.appContext.getResources().getString(R.string.tv_channel) + "-";
                break;
            case InfraredTVControlKeyVolumePlus:
                name = Utils.appContext.getResources().getString(R.string.tv_volume) + "+";
                break;
            case InfraredTVControlKeyVolumeMinus:
                name = Utils.appContext.getResources().getString(R.string.tv_volume) + "-";
                break;
            case InfraredTVControlKeyUp:
                name = Utils.appContext.getResources().getString(R.string.up);
                break;
            case InfraredTVControlKeyLeft:
                name = Utils.appContext.getResources().getString(R.string.left);
                break;
            case InfraredTVControlKeyBottom:
                name = Utils.appContext.getResources().getString(R.string.down);
                break;
            case InfraredTVControlKeyRight:
                name = Utils.appContext.getResources().getString(R.string.right);
                break;
            case InfraredTVControlKeyOK:
                name = "ok";
                break;
            // Set-top keys reuse the TV strings, so the name alone cannot tell the two remotes
            // apart; getRemoteControlByKey does that.
            case InfraredSTBControlKeySwitch:
                name = Utils.appContext.getResources().getString(R.string.tv_switch);
                break;
            case InfraredSTBControlKeyMute:
                name = Utils.appContext.getResources().getString(R.string.tv_mute);
                break;
            case InfraredSTBControlKeyMenu:
                name = Utils.appContext.getResources().getString(R.string.tv_menu);
                break;
            case InfraredSTBControlKeySignal:
                name = Utils.appContext.getResources().getString(R.string.tv_signal_source);
                break;
            case InfraredSTBControlKeyReturn:
                name = Utils.appContext.getResources().getString(R.string.tv_back);
                break;
            case InfraredSTBControlKeyChannelPlus:
                name = Utils.appContext.getResources().getString(R.string.tv_channel) + "+";
                break;
            case InfraredSTBControlKeyChannelMinus:
                name = Utils.appContext.getResources().getString(R.string.tv_channel) + "-";
                break;
            case InfraredSTBControlKeyVolumePlus:
                name = Utils.appContext.getResources().getString(R.string.tv_volume) + "+";
                break;
            case InfraredSTBControlKeyVolumeMinus:
                name = Utils.appContext.getResources().getString(R.string.tv_volume) + "-";
                break;
            case InfraredSTBControlKeyUp:
                name = Utils.appContext.getResources().getString(R.string.up);
                break;
            case InfraredSTBControlKeyLeft:
                name = Utils.appContext.getResources().getString(R.string.left);
                break;
            case InfraredSTBControlKeyBottom:
                name = Utils.appContext.getResources().getString(R.string.down);
                break;
            case InfraredSTBControlKeyRight:
                name = Utils.appContext.getResources().getString(R.string.right);
                break;
            case InfraredSTBControlKeyOK:
                name = "ok";
                break;
            case InfraredAirConditionControlKeySwithOn:
                name = Utils.appContext.getResources().getString(R.string.yodar_open);
                break;
            case InfraredAirConditionControlKeySwithOff:
                name = Utils.appContext.getResources().getString(R.string.yodar_close);
                break;
            default:{
                // The degree value is 16 plus the offset within the block: code 50 has offset 8,
                // giving heating 24°, and code 58 gives the top value of 32°.
                if((keyNum >= InfraredAirConditionControlKeyHotMin) && keyNum < InfraredAirConditionControlKeyColdMin){
                    name = Utils.appContext.getResources().getString(R.string.heating) +(16 + keyNum- InfraredAirConditionControlKeyHotMin)+"°";
                }else if((keyNum >= InfraredAirConditionControlKeyColdMin) && keyNum < InfraredAirConditionControlKeyAutoBase){
                    // Cooling uses the same formula starting from 59, so code 59 is 16° and code
                    // 75 is 32°.
                    name = Utils.appContext.getResources().getString(R.string.cooling)+(16 + keyNum- InfraredAirConditionControlKeyColdMin)+"°";
                }else if((keyNum >= InfraredAirConditionControlKeyAutoBase) && keyNum < InfraredAirConditionControlKeyAutoBase+17){
                    // The auto block is bounded by AutoBase+17 because no constant marks its end:
                    // code 76 is 16°, code 92 is 32°, and code 93 falls out with an empty name.
                    name = Utils.appContext.getResources().getString(R.string.auto)+(16 + keyNum- InfraredAirConditionControlKeyAutoBase)+"°";
                }
            }
            break;
        }
        return name;
    }

    /**
     * Names the remote that owns a code by testing the bands in order; zero, negative codes, codes
     * in the gaps (15–20, 35–39, 93–100) and codes above 190 return the empty string.
     */
    public String getRemoteControlByKey(int keyNum){
        String  name = "";
        if(keyNum>=InfraredTVControlKeySwitch && keyNum<=InfraredTVControlKeyOK)
            name = Utils.appContext.getResources().getString(R.string.tv_remote_control);
        else if(keyNum>=InfraredSTBControlKeySwitch && keyNum<=InfraredSTBControlKeyOK)
            name = Utils.appContext.getResources().getString(R.string.stb_remote_control);
        else if(keyNum>=InfraredAirConditionControlKeySwithOn && keyNum<=InfraredAirConditionControlKeyAutoBase+16)
            name = Utils.appContext.getResources().getString(R.string.air_conditioner_remote_control);
        else if(keyNum>=InfraredDIYControlKeyMin+1 && keyNum<=InfraredDIYControlKeyMin2)
            name = Utils.appContext.getResources().getString(R.string.custom_remote_1);
        else if(keyNum>=InfraredDIYControlKeyMin2+1 && keyNum<=InfraredDIYControlKeyMin3)
            name = Utils.appContext.getResources().getString(R.string.custom_remote_2);
        else if(keyNum>=InfraredDIYControlKeyMin3+1 && keyNum<=InfraredDIYControlKeyMin4)
            name = Utils.appContext.getResources().getString(R.string.custom_remote_3);
        else if(keyNum>=InfraredDIYControlKeyMin4+1 && keyNum<=InfraredDIYControlKeyMin5)
            name = Utils.appContext.getResources().getString(R.string.custom_remote_4);
        else if(keyNum>=InfraredDIYControlKeyMin5+1 && keyNum<=InfraredDIYControlKeyMin5+18)
            name = Utils.appContext.getResources().getString(R.string.custom_remote_5);
        return  name;
    }
}
