/*
 * Does the same lock-user rename as the activity model, but reads the serial and type from
 * fragment arguments instead of intent extras. The command is sent through NetDispatcher without
 * waiting for a reply.
 */
package com.ixretix.polyhome.mvp.m;

import com.google.gson.JsonElement;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.fragment.LockEditorialStaffNameFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class LockEditorialStaffNameFragmentModel extends BaseModel<LockEditorialStaffNameFragmentPresenter> {

    public LockEditorialStaffNameFragmentModel(LockEditorialStaffNameFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * No default is given, so a missing "sn" or "type" argument returns null.
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn");
    }

    public String getType() {
        return getPresenter().getView().getArguments().getString("type");
    }


    /**
     * Builds the same HandleOpenernumNameCmd payload as the activity model, from the current name,
     * serial, number and new name.
     */
    public void lockNumName(String lockNumName, String sn, String lockNum, String newLockNumName) {
        JsonElement erizeElement = KeyValueCreator.lock_num_name(lockNumName, sn, lockNum, newLockNumName);
        String jsonErized = NetHelper.createTcpJson(erizeElement, "HandleOpenernumNameCmd");
        NetDispatcher.getInstance().sendData(jsonErized);
    }
}
