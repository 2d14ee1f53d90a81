/*
 * Requests the individualization net router device list over TCP and sends the serials of the
 * chosen devices back as a ChangeDevicesToAppointAttr command with channel "15", net number "0:0"
 * and type 1. The command is built from a key-value pair carrying the user id and serialized
 * straight to JSON before it goes to NetDispatcher.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.tcp_udp.ChangeDevicesToAppointAttr;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationNetRouterDevicesEntity;
import com.ixretix.polyhome.mvp.p.fragment.DongleToxxFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DongleToxxFragmentModel extends BaseModel< DongleToxxFragmentPresenter > {
    public DongleToxxFragmentModel(DongleToxxFragmentPresenter presenter) {
        super(presenter);
    }

    public void GetIndividualizationNetRouterDevices() {

        // Sent with an empty parameter set; the reply is not handled in this class.
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetIndividualizationNetRouterDevices");
        NetDispatcher.getInstance().sendData(json);
    }

    public void ChangeDevicesToAppointAttr(GetIndividualizationNetRouterDevicesEntity chooseDataEntity) {
        // A null selection or an empty device list sends nothing; a non-null selection must also
        // have non-null data.
        if (chooseDataEntity == null) {
            return;
        }
        List< GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean > list = chooseDataEntity.getData().getList();
        if (list.size() == 0) {
            return;
        }
        List< String > sns = new ArrayList< String >();
        // Serials are collected in list order, one per chosen device, without removing duplicates.
        for (GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean bean : list) {
            String sn = bean.getSn();
            sns.add(sn);
        }
        ChangeDevicesToAppointAttr.ParamBean paramBean = new ChangeDevicesToAppointAttr.ParamBean();
        paramBean.setChannel("15");
        paramBean.setNetnumber("0:0");
        paramBean.setType(1);
        paramBean.setDevlist(sns);
        KeyValuePair pair = KeyValueCreator.generateParamMethod(paramBean, "ChangeDevicesToAppointAttr",
                UserManager.INSTANCE.getUserInfo("key_id"));
        String json = GsonUtils.toJson(pair.toMap());
        // The finished JSON is logged before it is sent.
        JLog.e("Dongle2xx调试时候,选择设备后发送的数据:" + json.toString());
        NetDispatcher.getInstance().sendData(json);

    }
}
