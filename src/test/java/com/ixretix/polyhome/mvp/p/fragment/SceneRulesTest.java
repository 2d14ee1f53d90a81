/*
 * Tests two scene-building rules. QiYeSceneEffectFragmentPresenter.buildScene is called directly
 * with trigger devices, per-index trigger states, effect devices and per-index replacement
 * entries, and the defaults it fills in are checked. openAndLeave shows a lock trigger screen
 * inside a new CustomSceneActivity through RxBus, presses back and returns the events posted while
 * leaving. The lock test reads the number chosen on the wheel from those events.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.ui.fragment.BaseFragment;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.entity.event.SpeechLockEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.v.activity.CustomSceneActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailIntelligentLockFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectTriggerDetailSpeechLockFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** What a scene made from the night-walk template holds, and the number a lock trigger takes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneRulesTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    private static DeviceListEntity.DataEntity.ListEntity device(String sn, String way, String productname) {
        DeviceListEntity.DataEntity.ListEntity device = new DeviceListEntity.DataEntity.ListEntity();
        device.setSn(sn);
        device.setWay(way);
        device.setProductname(productname);
        return device;
    }

    @Test
    public void nightWalkSceneRunsOnATapAndOnItsNightLights() {
        Map<Integer, String> states = new HashMap<>();
        // Keyed by index in the trigger device list: index 1 is N2, set to "0"; N1 at index 0 has
        // no entry.
        states.put(1, "0");
        SaveSceneEntity.ParamBean.DeviceBean delayed = new SaveSceneEntity.ParamBean.DeviceBean();
        delayed.setSn("W2");
        delayed.setDelaytime("5000");
        Map<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> details = new HashMap<>();
        // Also keyed by index, into the effect device list: index 1, W2, is to be replaced by this
        // prepared entry with its 5000 delay.
        details.put(1, Collections.singletonList(delayed));

        SaveSceneEntity.ParamBean scene = QiYeSceneEffectFragmentPresenter.buildScene("Night",
                Arrays.asList(device("N1", "1", "nightlight"), device("N2", "1", "nightlight")), states,
                Arrays.asList(device("W1", null, "walllight"), device("W2", "1", "walllight")), details);

        assertEquals("commonsence", scene.getType());
        assertEquals("no", scene.getSecurity());
        assertEquals("0", scene.getSecuritydelaytime());
        List<SaveSceneEntity.ParamBean.TriggerBean> triggers = scene.getTrigger();
        assertEquals(3, triggers.size());
        // The first trigger is the tap; then comes one nativetrigger per trigger device. N1 gets
        // the default state "1" since states has no index 0, and N2 gets "0" from index 1.
        assertEquals("onclicktrigger", triggers.get(0).getType());
        assertEquals("nativetrigger", triggers.get(1).getType());
        assertEquals("N1", triggers.get(1).getSn());
        assertEquals("1", triggers.get(1).getState());
        assertEquals("0", triggers.get(2).getState());
        List<SaveSceneEntity.ParamBean.DeviceBean> devices = scene.getDevice();
        assertEquals(2, devices.size());
        assertEquals("W1", devices.get(0).getSn());
        // W1 came in with a null way and leaves with "1"; its type is its productname, and state
        // "1" and delay "0" are what an effect device without a details entry gets.
        assertEquals("1", devices.get(0).getWay());
        assertEquals("walllight", devices.get(0).getType());
        assertEquals("1", devices.get(0).getState());
        assertEquals("0", devices.get(0).getDelaytime());
        // assertSame shows the details entry is put into the scene as the very same object.
        assertSame(delayed, devices.get(1));
    }

    /** Opens the lock screen over a new scene and leaves it; returns what was posted. */
    private static List<Object> openAndLeave(BaseFragment lockScreen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomSceneActivity.class).putExtra("type", "no");
        ActivityController<CustomSceneActivity> controller = Robolectric.buildActivity(CustomSceneActivity.class, intent).setup();
        // The lock screen is shown by posting a SwitchFragmentEvent on RxBus, and the idle lets
        // the activity handle it before the back press.
        RxBus.INSTANCE.send(new SwitchFragmentEvent(null, lockScreen));
        shadowOf(Looper.getMainLooper()).idle();
        List<Object> events = new ArrayList<>();
        // Subscribed only after the screen is up, so the list holds what leaving posts and not
        // what opening did; callers read the lock event as element 0.
        Subscription sub = RxBus.INSTANCE.asObservable().subscribe(events::add);
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        sub.unsubscribe();
        // Each call destroys its activity, so the three calls in the lock test each start from a
        // fresh one.
        controller.destroy();
        return events;
    }

    @Test
    public void lockTriggerTakesTheNumberOnTheWheel() {
        // Position 2 and the number "93" go in through getInstance and come back unchanged in the
        // event along with the serial and trigger type.
        List<Object> events = openAndLeave(CustomSceneEffectTriggerDetailIntelligentLockFragment.getInstance("locktrigger", "L1", "1", 2, "93"));
        IntelligentLockEvent lock = (IntelligentLockEvent) events.get(0);
        assertEquals("93", lock.getNum());
        assertEquals("L1", lock.getSn());
        assertEquals("locktrigger", lock.getLockTrigger());
        assertEquals(2, lock.getPosition());

        // A number the wheel does not have (90 to 99) gives its first one.
        events = openAndLeave(CustomSceneEffectTriggerDetailIntelligentLockFragment.getInstance("locktrigger", "L1", "1", 0, "12"));
        assertEquals("90", ((IntelligentLockEvent) events.get(0)).getNum());

        // A voice lock's number is its three digit wheels.
        events = openAndLeave(CustomSceneEffectTriggerDetailSpeechLockFragment.getInstance("locktrigger", "S1", "1", 0, "407"));
        assertEquals("407", ((SpeechLockEvent) events.get(0)).getNum());
    }
}
