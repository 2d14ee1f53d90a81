/*
 * Serves the air-conditioner activity. It reads the unit's serial number, address, inner address
 * and names from the activity's intent extras via AcHelper, then sends TCP commands through
 * NetDispatcher. Every send re-reads sn, addr and inneraddr from the extras, so those extras must
 * be present for the activity's whole life.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.mvp.p.activity.DaJinAirConditionActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class DaJinAirConditionActivityModel extends BaseModel<DaJinAirConditionActivityPresenter> {
    public DaJinAirConditionActivityModel(DaJinAirConditionActivityPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "sn");
    }

    /**
     * The result of getExtra is cast to int, so this getter relies on an address value being
     * stored under "addr".
     */
    public int getAddr() {
        return (int) AcHelper.getExtra(getPresenter().getView(), "addr");
    }

    public String getInnerAddr() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "inneraddr");
    }

    public String getName() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "name");
    }

    public String getProductName() {
        return (String) AcHelper.getExtra(getPresenter().getView(), "productname");
    }

    /**
     * One payload serves both requests. The flag only selects the command name: true sends the
     * state-and-init request, and false sends the performance check.
     */
    public void sendData(boolean isState){
        String d = NetHelper.createTcpJson(KeyValueCreator.da_ikin_propertyOrState(getSn(),getAddr(),getInnerAddr()), isState ? "GetDaiKinConnectInnerStateAndInitCmd" : "CheckDaiKinConnectInnerPerformanceCmd");
        NetDispatcher.getInstance().sendData(d);
    }

    /**
     * The fifth control field is always the fixed string "0". Only key, wind volume, run mode, run
     * state and temperature vary per call.
     */
    public void sendControlData(String key,String volwind,String runModel,String runState,String tem){
        String d = NetHelper.createTcpJson(KeyValueCreator.da_ikin_control(getSn(),getAddr(),getInnerAddr(),key,"0",volwind,runModel,runState,tem),"DaiKinAirControlCmd");
        NetDispatcher.getInstance().sendData(d);
    }

}
