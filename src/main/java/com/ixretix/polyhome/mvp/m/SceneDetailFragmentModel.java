/*
 * Supplies the scene detail fragment's title and its saved title alpha, and requests the device
 * list over TCP. The title comes from the fragment arguments, while alpha is written to and read
 * from a Bundle under one key, so saveAlpha and getAlpha must be given the same saved-state
 * Bundle.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CommendSceneDetailFragmentPresenter;
import com.ixretix.polyhome.mvp.v.fragment.CommendSceneDetailFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class SceneDetailFragmentModel extends BaseModel<CommendSceneDetailFragmentPresenter> {

    public static final String SAVE_STATE_TITLE       = "title";
    public static final String SAVE_STATE_TITLE_ALPHA = "save_sate_title_alpha";
    public SceneDetailFragmentModel(CommendSceneDetailFragmentPresenter presenter) {
        super(presenter);
    }

    public String getTitle(CommendSceneDetailFragment fragment) {
        String title = fragment.getArguments().getString(SAVE_STATE_TITLE);
        // A missing or empty title falls back to the activity's R.string.detail text.
        if (TextUtils.isEmpty(title)) {
            title = fragment.getActivity().getString(R.string.detail);
        }
        return title;
    }

    public float getAlpha(Bundle bundle) {
        // Returns 1 when no alpha was saved.
        return bundle.getFloat(SAVE_STATE_TITLE_ALPHA, 1);
    }

    public void saveAlpha(Bundle bundle, float alpha) {
        bundle.putFloat(SAVE_STATE_TITLE_ALPHA, alpha);
    }

    public void fetchDeviceList(){
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(),
                "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }
}
