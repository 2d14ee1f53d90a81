/*
 * Serves the DaIkin list fragment by reading its device serial and way from the arguments. It uses
 * them to find the device's title in DeviceDataManager and to send the DaIkin read and name-query
 * commands.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDaIkinListFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class CustomSceneEffectDaIkinListFragmentModel extends BaseModel<CustomSceneEffectDaIkinListFragmentPresenter> {

    public CustomSceneEffectDaIkinListFragmentModel(CustomSceneEffectDaIkinListFragmentPresenter presenter) {
        super(presenter);
    }

    public String getTitle(){
        // The lookup uses getSn() and getWay(), so a missing serial searches with "" and a missing
        // way searches with "1".
        DeviceListEntity.DataEntity.ListEntity data= DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(),getWay());
        if (data==null){
            return "";
        }
        // The product name is used when the device name is empty. For example, name "" and product
        // name "AC" gives "AC".
        return TextUtils.isEmpty(data.getName()) ? data.getProductname() : data.getName();
    }

    public String getWay(){
        // Unlike the serial, a missing way defaults to "1" and not "".
        return getPresenter().getView().getArguments().getString("device_way", "1");
    }

    public String getSn(){
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public void sendData(boolean isCon) {
        // Same payload and action choice as the DaIkin fragment model, but the serial comes from
        // "device_sn" instead of a parameter.
        String data=KeyValueCreator.da_ikin_conOrComm(getSn(),1);
        data=NetHelper.createTcpJson(data,isCon? "ReadDaiKinInnerConnectStateCmd":"ReadDaiKinInnerCommunicationStateCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public void sendQueryData(){
        // Queries names with empty name fields, the same as the non-list model.
        String data=KeyValueCreator.da_ikin_nameAction("query",getSn(),"","");
        data=NetHelper.createTcpJson(data, "HandleInnerAddrNameCmd");
        NetDispatcher.getInstance().sendData(data);
    }
}
