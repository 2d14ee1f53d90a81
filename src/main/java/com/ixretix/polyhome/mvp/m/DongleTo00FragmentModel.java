/*
 * Requests the default-network device list over TCP, splits it by the issource flag into the two
 * lists shown by the view's two adapters, and sends the devices chosen in both adapters as one
 * ChangeDevicesToAppointAttr command. That command carries the chosen serials, channel "15", type
 * 2 and the net number held by the presenter, and is serialized straight from the key-value pair
 * rather than through createTcpJson.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.tcp_udp.ChangeDevicesToAppointAttr;
import com.ixretix.polyhome.entity.tcp_udp.GetDefaultNetDevicesList;
import com.ixretix.polyhome.mvp.p.fragment.DongleTo00FragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DongleTo00FragmentModel extends BaseModel< DongleTo00FragmentPresenter > {
    public DongleTo00FragmentModel(DongleTo00FragmentPresenter presenter) {
        super(presenter);
    }

    public void GetDefaultNetDevicesList() {
        // Sent with an empty parameter set; the reply is not handled in this class.
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDefaultNetDevicesList");
        NetDispatcher.getInstance().sendData(json);
    }

    public List< GetDefaultNetDevicesList.DataBean.ListBean > getTopData(List< GetDefaultNetDevicesList.DataBean.ListBean > entity) {
        List< GetDefaultNetDevicesList.DataBean.ListBean > newList = new ArrayList<>();
        // Keeps the entries whose issource flag is false, so together with getNetherData each
        // entry lands in exactly one list.
        for (GetDefaultNetDevicesList.DataBean.ListBean listBean : entity) {
            if (!listBean.isIssource()) {
                newList.add(listBean);
            }
        }
        return newList;
    }

    public List< GetDefaultNetDevicesList.DataBean.ListBean > getNetherData(List< GetDefaultNetDevicesList.DataBean.ListBean > entity) {
        List< GetDefaultNetDevicesList.DataBean.ListBean > newList = new ArrayList<>();
        for (GetDefaultNetDevicesList.DataBean.ListBean listBean : entity) {
            if (listBean.isIssource()) {
                newList.add(listBean);
            }
        }
        return newList;
    }

    public void changeDevicesToAppointAttr() {
        GetDefaultNetDevicesList netherData = getPresenter().getView().getNetherAdapter().getChooseDataEntity();
        GetDefaultNetDevicesList topData = getPresenter().getView().getTopAdapter().getChooseDataEntity();
        List< GetDefaultNetDevicesList.DataBean.ListBean > list = new ArrayList<>();
        // Nether selections come first, then top ones, so serials are sent in that order and
        // duplicates are kept.
        list.addAll(netherData.getData().getList());
        list.addAll(topData.getData().getList());
        // With nothing chosen in either adapter no command is sent.
        if (list.size() == 0) {
            return;
        }
        List< String > sns = new ArrayList< String >();
        for (GetDefaultNetDevicesList.DataBean.ListBean bean : list) {
            String sn = bean.getSn();
            sns.add(sn);
        }
        ChangeDevicesToAppointAttr.ParamBean paramBean = new ChangeDevicesToAppointAttr.ParamBean();
        paramBean.setChannel("15");
        // The net number comes from the presenter, unlike the fixed value used for the
        // individualization router command.
        paramBean.setNetnumber(getPresenter().getNetNum());
        paramBean.setType(2);
        paramBean.setDevlist(sns);
        KeyValuePair pair = KeyValueCreator.generateParamMethod(paramBean, "ChangeDevicesToAppointAttr",
                UserManager.INSTANCE.getUserInfo("key_id"));
        // The pair is turned into a map and then JSON carrying the user id, and the result is
        // logged before it is sent.
        String json = GsonUtils.toJson(pair.toMap());
        JLog.e("DongleTo00调试时候,选择设备后发送的数据:" + json.toString());
        NetDispatcher.getInstance().sendData(json);

    }
}
