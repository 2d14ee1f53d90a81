/*
 * Asks the device over the TCP/UDP channel for its device list by sending a "GetDbDevList" message
 * with an empty payload through NetDispatcher. No reply is handled here.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.mvp.p.fragment.Panel4FragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.List;

public class Panel4FragmentModel extends BaseModel<Panel4FragmentPresenter>{
    private List<SceneListEntity.DataBean.SenceListBean> mDataList;
    public Panel4FragmentModel(Panel4FragmentPresenter presenter) {
        super(presenter);
    }


    public void fetchDeviceList() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }
}
