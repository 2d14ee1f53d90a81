/*
 * Checks how the plan-reminder presenter turns a camera alarm-plan rule into the entity the list
 * shows, for a weekly rule and a one-off rule.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.app.Application;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.lechengcamera.polyhome.entity.DeviceAlarmPlanResponseEntity;
import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** An alarm-plan rule as the list shows it and the edit screen splits it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeChengRemindTimeTest {

    /**
     * Only period, begin and end are set; every other field keeps its default.
     */
    private static DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity rule(String period, String begin, String end) {
        DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity rule = new DeviceAlarmPlanResponseEntity.DataEntity.RulesEntity();
        rule.setPeriod(period);
        rule.setBeginTime(begin);
        rule.setEndTime(end);
        return rule;
    }

    @Test
    public void repeatingRuleShowsHoursAndMinutesAndOnceRuleItsDates() {
        Utils.init(RuntimeEnvironment.getApplication());
        LeChengCameraRemindTimeEntity weekly = LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter.toRemindTime(
                rule("Monday,Friday", "08:30:00", "18:00:59"));
        // For a repeating rule the seconds are dropped and begin and end are joined with a tilde:
        // 08:30:00 and 18:00:59 give 08:30~18:00, and each day name is shortened and followed by a
        // comma, the last one included.
        assertEquals("08:30~18:00", weekly.getTime());
        assertEquals("Mon,Fri,", weekly.getShowPlan());

        LeChengCameraRemindTimeEntity once = LeChengCameraOtherSetupPlanRemindTimeFragmentPresenter.toRemindTime(
                rule("once", "2024-05-01 22:00:00", "2024-05-02 06:00:59"));
        // A once rule keeps the full date-time strings, seconds included, and its plan is the
        // period text itself.
        assertEquals("2024-05-01 22:00:00~2024-05-02 06:00:59", once.getTime());
        assertEquals("once", once.getPlan());
    }
}
