/*
 * Sends TCP commands for the LCD panel screen through NetDispatcher: requesting the device list
 * with empty arguments, and triggering a scene by its id.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.fragment.LcdPanelFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class LcdPanelFragmentModel extends BaseModel<LcdPanelFragmentPresenter> {
    public LcdPanelFragmentModel(LcdPanelFragmentPresenter presenter) {
        super(presenter);
    }

    public void fetchDeviceList() {
        String params = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetDbDevList");
        NetDispatcher.getInstance().sendData(params);
    }

    public void onClickScene(String sceneId) {
        String params;
        SceneListEntity.DataBean.SenceListBean entity = SceneManager.getInstance().getSceneBySceneId(sceneId);
        // Scenes whose type is "timeriffic" are sent as "CycleRestart". Any other type is sent as
        // "OnClickSence" with the same arguments, and so is an id that SceneManager does not know.
        if (entity != null && "timeriffic".equals(entity.getType())) {
            params = NetHelper.createTcpJson(KeyValueCreator.onClickScene(sceneId), "CycleRestart");
        }else{
            params = NetHelper.createTcpJson(KeyValueCreator.onClickScene(sceneId), "OnClickSence");
        }
        NetDispatcher.getInstance().sendData(params);
    }
}
