/*
 * Supplies the infrared learning screen with its texts and button parameters from the fragment
 * arguments, falling back to built-in string resources when an argument is missing. It also sends
 * the "RemoteStudyCmd" request that starts learning a button. sendStudy combines getKey, getName
 * and getSn, so missing arguments send key "-1", name "DEFAULT" or an empty serial.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.InfraredLearnFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class InfraredLearnFragmentModel extends BaseModel<InfraredLearnFragmentPresenter> {
    public InfraredLearnFragmentModel(InfraredLearnFragmentPresenter presenter) {
        super(presenter);
    }

    public void sendStudy() {
        String params = NetHelper.createTcpJson(KeyValueCreator.infraredLearn(getKey() + "", getName(), getSn()), "RemoteStudyCmd");
        NetDispatcher.getInstance().sendData(params);
    }

    public int getKey() {
        return getPresenter().getView().getArguments().getInt("key_button", -1);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public String getTitle() {
        // The title and both phase texts each default to a string resource, so any one of them can
        // be overridden through the arguments on its own.
        return getPresenter().getView().getArguments().getString("key_title", getPresenter().getView().getString(R.string.remote_learn));
    }

    public String getName() {
        return getPresenter().getView().getArguments().getString("key_name", "DEFAULT");
    }

    public String getPhase2Text() {
        return getPresenter().getView().getArguments().getString("key_phase_2", getPresenter().getView().getString(R.string.wait_user_control_infrared));
    }

    public String getPhase3Text() {
        return getPresenter().getView().getArguments().getString("key_phase_3", getPresenter().getView().getString(R.string.success_infrared_learn));
    }
}
