/*
 * Carries out the scene editor's requests. Deleting a scene and fetching the device list go out as
 * TCP JSON through the shared dispatcher. Trigger updates go to the EditSceneManager singleton,
 * and week numbers become localized day names using the view's resources. Keeps no state of its
 * own.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneEditFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

public class SceneEditFragmentModel extends BaseModel<SceneEditFragmentPresenter> {

    public SceneEditFragmentModel(SceneEditFragmentPresenter presenter) {
        super(presenter);
    }

    public void deleteScene(String sceneId) {
        // The scene id is the only payload; the result of the delete is not returned here.
        String data = NetHelper.createTcpJson(KeyValueCreator.deleteScene
                (sceneId), "DeleteSence");
        NetDispatcher.getInstance().sendData(data);
    }

    public void fetchDeviceDataList() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(),
                "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }

    public void updateDiscoveryTriggerData(DiscoveryTriggerEvent event) {
        // Passes the event unchanged to the manager's trigger detail update.
        EditSceneManager.getInstance().updateTriggerDetailData(event);
    }

    /**
     * Maps "1" through "7" to day names starting with Sunday, so "1" gives R.string.sun and "7"
     * gives R.string.st. Any other string, such as "0" or "8", returns an empty string. Each case
     * reads the view's resources, so the view must be attached.
     */
    public String getWeekName(String week){
        String weekString = "";
        switch (week){
            case "1":
                weekString = getPresenter().getView().getResources().getString(R.string.sun);
                break;
            case "2":
                weekString = getPresenter().getView().getResources().getString(R.string.mon);
                break;
            case "3":
                weekString = getPresenter().getView().getResources().getString(R.string.tue);
                break;
            case "4":
                weekString = getPresenter().getView().getResources().getString(R.string.wed);
                break;
            case "5":
                weekString = getPresenter().getView().getResources().getString(R.string.thurs);
                break;
            case "6":
                weekString = getPresenter().getView().getResources().getString(R.string.friday);
                break;
            case "7":
                weekString = getPresenter().getView().getResources().getString(R.string.st);
                break;
        }
        return weekString;
    }

}
