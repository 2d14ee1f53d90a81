/*
 * Checks two rules of the infrared remote keys. A key built by the air conditioner presenter from
 * a mode and a temperature must decode back to the same pair in the model. A learned-key reply
 * must set the remote flags and the per-key learned state held statically in InfraredKeyHelper.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.app.Application;

import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;
import com.ixretix.polyhome.mvp.m.AirConditionerRemoteControlFragmentModel;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.widget.PolyAirItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The key numbers of the infrared remotes, as the screens give and read them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfraredKeyRulesTest {

    @Test
    public void airConditionerKeyIsReadBackAsItsModeAndDegree() {
        AirConditionerRemoteControlFragmentModel model = new AirConditionerRemoteControlFragmentModel(null);
        for (PolyAirItemView.Mode mode : PolyAirItemView.Mode.values()) {
            // Covers every mode with every whole degree from 16 to 32, 17 temperatures each;
            // model.clear runs first so loadData().get(0) is the entity decoded from this key
            // alone.
            for (int temp = 16; temp <= 32; temp++) {
                model.clear();
                model.updateInfraredKey(AirConditionerRemoteControlFragmentPresenter.getKey(mode, temp));
                AirConditionEntity entity = model.loadData().get(0);
                assertEquals(mode, entity.getMode());
                assertEquals(temp, entity.getTemp());
            }
        }
    }

    @Test
    public void learnedKeysMarkTheRemotesOfTheirRanges() {
        InfraredKeyEntity reply = GsonUtils.fromJson("{\"method\":\"QueryRemoteKeyCmd\",\"code\":\"0\",\"data\":{\"list\":["
                + "{\"key\":\"14\"},{\"key\":\"41\"},{\"key\":\"119\"},{\"key\":\"190\"}]}}", InfraredKeyEntity.class);
        // markLearned takes the parsed list of key entries, not the whole reply.
        InfraredListFragmentPresenter.markLearned(reply.getData().getList());

        assertTrue(InfraredKeyHelper.TV && InfraredKeyHelper.AIR && InfraredKeyHelper.Custom_two && InfraredKeyHelper.Custom_five);
        assertFalse(InfraredKeyHelper.TV_JI || InfraredKeyHelper.Custom_one || InfraredKeyHelper.Custom_three);
        // A key listed in the reply reads as learned, while its neighbour 118, absent from the
        // reply, does not.
        assertTrue(InfraredKeyHelper.INSTANCE.getLearn(119));
        assertFalse(InfraredKeyHelper.INSTANCE.getLearn(118));
    }
}
