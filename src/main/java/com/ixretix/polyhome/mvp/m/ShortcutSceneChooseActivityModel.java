/*
 * Backs a scene picker for shortcuts. Scene details are requested over TCP, while saved shortcut
 * scenes are loaded and uploaded over HTTP. Two helpers sort scenes by their security field
 * according to the key_scene_type extra of the hosting screen: filterData keeps the scenes that
 * match that type, and mergeData appends server scenes that fall outside it to a local scene list.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.ShortcutSceneEntity;
import com.ixretix.polyhome.entity.TrueEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.activity.ShortcutSceneChooseActivityPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ShortcutSceneChooseActivityModel extends BaseModel<ShortcutSceneChooseActivityPresenter> {

    public ShortcutSceneChooseActivityModel(ShortcutSceneChooseActivityPresenter presenter) {
        super(presenter);
    }

    public Observable<TrueEntity> sendDataToServer(String data) {
        return ((ServiceAPI) RetrofitHelper.createDefault()).uploadShortcutSceneInfo(NetHelper.createBaseArguments(
                KeyValueCreator.uploadShortcutSceneInfo(
                        UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                        UserManager.INSTANCE.getTicket(),
                        data
                )
        )).compose(CommonWrap.<TrueEntity>wrap());
    }

    public Observable<ShortcutSceneEntity> fetchShortcutScene() {
        BaseArgumentsEntity entity = NetHelper.createBaseArguments(
                KeyValueCreator.fetchShortcutInfo(
                        UserManager.INSTANCE.getUserInfo("key_id"),
                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                        UserManager.INSTANCE.getTicket()));
        return ((ServiceAPI) RetrofitHelper.createDefault()).fetchShortcutSceneInfo(entity).compose(CommonWrap.<ShortcutSceneEntity>wrap());
    }

    /**
     * Sends GetSenceDetails over TCP and returns nothing; the scene list does not come back
     * through this method.
     */
    public void fetchSceneList() {
        String json = NetHelper.createTcpJson(KeyValueCreator.empty(), "GetSenceDetails");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * Read again from the view's extras on every call, so the helpers below look it up once or
     * twice per scene.
     */
    public String getSceneType() {
        return AcHelper.getExtra(getPresenter().getView(), "key_scene_type");
    }

    public List<SceneListEntity.DataBean.SenceListBean> filterData(List<SceneListEntity.DataBean.SenceListBean> sceneList) {
        JLog.e("filterData:" + sceneList.size());
        List<SceneListEntity.DataBean.SenceListBean> temps = new ArrayList<>();
        for (int i = 0; i < sceneList.size(); i++) {
            SceneListEntity.DataBean.SenceListBean sceneData = sceneList.get(i);
            if (!SceneManager.getInstance().checkComplementOfSceneDevices(sceneData.getSenceid()) || sceneData == null) {
                continue;
            }
            JLog.e("entity:" + i);
            if ("no".equals(getSceneType())) {
                if (getSceneType().equals(sceneData.getSecurity())) {
                    temps.add(sceneData);
                }
            } else {
                if ("secu".equals(sceneData.getSecurity()) || "nosecu".equals(sceneData.getSecurity())) {
                    temps.add(sceneData);
                }
            }
        }
        return temps;
    }

    public SceneListEntity mergeData(SceneListEntity scenesEntity, List<SceneListEntity.DataBean.SenceListBean> serverDatas) {
        if (serverDatas == null || serverDatas.size() == 0) {
            return scenesEntity;
        }
        List<SceneListEntity.DataBean.SenceListBean> cache = new ArrayList<>();
        for (int i = 0; i < serverDatas.size(); i++) {
            SceneListEntity.DataBean.SenceListBean entity = serverDatas.get(i);
            // Calls equals on the extra itself, so this method expects key_scene_type to be
            // present.
            if (getSceneType().equals("no")) {
                if (!getSceneType().equals(entity.getSecurity())) {
                    cache.add(entity);
                }
            } else {
                if (!"secu".equals(entity.getSecurity()) && !"nosecu".equals(entity.getSecurity())) {
                    cache.add(entity);
                }
            }
        }
        // scenesEntity and its data object must be non-null at this point.
        List<SceneListEntity.DataBean.SenceListBean> senceList = scenesEntity.getData().getSenceList();

        // With no local scenes, a new entity holding only the kept server scenes is returned.
        // Otherwise the kept scenes are appended to the caller's own list, and the same entity,
        // now changed, is returned.
        if (senceList == null || senceList.size() == 0) {
            SceneListEntity entity = new SceneListEntity();
            SceneListEntity.DataBean data = new SceneListEntity.DataBean();
            data.setSenceList(cache);
            entity.setData(data);
            return entity;
        }
        senceList.addAll(cache);

        return scenesEntity;
    }
}
