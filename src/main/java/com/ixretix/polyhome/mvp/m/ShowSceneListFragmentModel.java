/*
 * Sends scene and panel commands over the TCP link and returns nothing. The two list requests use
 * NetHelper.createTcpJson with an empty argument set, while binding scenes to a panel builds its
 * own JSON from a parameter object.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.PanelSceneEntity;
import com.ixretix.polyhome.mvp.p.fragment.ShowSceneListFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.List;

public class ShowSceneListFragmentModel extends BaseModel<ShowSceneListFragmentPresenter> {

    public ShowSceneListFragmentModel(ShowSceneListFragmentPresenter presenter) {
        super(presenter);
    }

    public void getSceneList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetSenceList");
        NetDispatcher.getInstance().sendData(json);
    }

    public void fetchDeviceList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * Packs the panel's name, serial number, way and scene list into a ParamBean, then wraps it
     * with the PanelBindSence method name and the user id. The resulting map is serialized with
     * GsonUtils rather than through createTcpJson.
     */
    public void bindPanelScene(String name, String way, String sn, List<PanelSceneEntity.ParamBean.SencesBean> sceneDatas) {

        PanelSceneEntity.ParamBean paramBean = new PanelSceneEntity.ParamBean();
        paramBean.setName(name);
        paramBean.setSn(sn);
        paramBean.setWay(way);
        paramBean.setSences(sceneDatas);

        KeyValuePair method = KeyValueCreator.generateParamMethod(paramBean, "PanelBindSence", UserManager.INSTANCE.getUserInfo("key_id"));
        String json = GsonUtils.toJson(method.toMap());
        NetDispatcher.getInstance().sendData(json);
    }
}
