/*
 * Reads a lock's serial and type from the activity's extras, and sends the command that renames
 * one of the lock's user numbers over the gateway TCP link.
 */
package com.ixretix.polyhome.mvp.m;

import com.google.gson.JsonElement;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.mvp.p.activity.LockEditorialStaffNameActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class LockEditorialStaffNameActivityModel extends BaseModel<LockEditorialStaffNameActivityPresenter> {

    public LockEditorialStaffNameActivityModel(LockEditorialStaffNameActivityPresenter presenter) {
        super(presenter);
    }

    /**
     * The extra is cast to String, so a value of another type throws ClassCastException. A missing
     * value gives null only if AcHelper returns null for it.
     */
    public String getSn() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "sn");
    }

    public String getType() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "type");
    }

    /**
     * All four strings go into the HandleOpenernumNameCmd payload, and nothing is returned.
     */
    public void lockNumName(String lockNumName, String sn, String lockNum, String newLockNumName) {
        JsonElement erizeElement = KeyValueCreator.lock_num_name(lockNumName, sn, lockNum, newLockNumName);
        String jsonErized = NetHelper.createTcpJson(erizeElement, "HandleOpenernumNameCmd");
        NetDispatcher.getInstance().sendData(jsonErized);
    }
}
