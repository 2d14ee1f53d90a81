/*
 * Drives the scene list screen. It sends TCP commands for the device list, scene details, air
 * state and scene actions, queries family cameras over HTTP, and sorts incoming scene data into
 * ordinary and security lists. onNewSceneData must run before getSceneList or getSecuritySceneList
 * return anything, since both only expose the lists it refills. Recommended scenes are built
 * lazily on the first load and then cached. Shadow visibility is kept in a saved-state Bundle, and
 * per-scene icon ids are read from shared preferences.
 */
package com.ixretix.polyhome.mvp.m;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.BaseArgumentsEntity;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.RecommendSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.manager.SceneManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SceneFragmentModel extends BaseModel<SceneFragmentPresenter> {

    public static final  String                 SAVE_STATE_SHADOW_VISIBLE = "save_state_shadow_visible";
    /**
     * Null until loadRecommendSceneData first runs; getRecommendSceneData returns null before
     * then.
     */
    private              List<RecommendSceneEntity> mRecommendDataList;
    /**
     * Scenes whose security value is "no", refilled by onNewSceneData; the same instance is
     * returned every time.
     */
    List<SceneListEntity.DataBean.SenceListBean> mySceneList = new ArrayList<>();
    List<SceneListEntity.DataBean.SenceListBean> mySecuritySceneList = new ArrayList<>();

    public SceneFragmentModel(SceneFragmentPresenter presenter) {
        super(presenter);
    }

    public List<RecommendSceneEntity> getRecommendSceneData() {
        return mRecommendDataList;
    }

    public List<RecommendSceneEntity> loadRecommendSceneData() {
        // Builds the list only on the first call, resolving its text from the view, so the view
        // must be attached then. Later calls return the cached list unchanged.
        if (mRecommendDataList == null) {
            mRecommendDataList = new ArrayList<>();
            RecommendSceneEntity entity = new RecommendSceneEntity();
            entity.setResId(R.mipmap.temp_1);
            entity.setIconResId(R.mipmap.icon_mode_qiye);
            entity.setPrimaryText(getPresenter().getView().getString(R.string.qiye));
            entity.setDes(getPresenter().getView().getResources().getString(R.string.nightlight__walllight));
            RecommendSceneEntity entity1 = new RecommendSceneEntity();
            entity1.setResId(R.mipmap.temp_2);
            entity1.setIconResId(R.mipmap.icon_mode_qiye);
            entity1.setPrimaryText("出入拍照");
            entity1.setDes("摄像头 | 门磁感应器");
            RecommendSceneEntity entity2 = new RecommendSceneEntity();
            entity2.setResId(R.mipmap.temp_2);
            entity2.setIconResId(R.mipmap.icon_mode_qiye);
            entity2.setPrimaryText("恒温模式");
            entity2.setDes("MacPro");

            mRecommendDataList.add(entity);
        }
        return mRecommendDataList;
    }

    public void saveShadowState(Bundle saveBundle, boolean visible) {
        saveBundle.putBoolean(SAVE_STATE_SHADOW_VISIBLE, visible);
    }

    /**
     * defaultValue is returned when the Bundle holds no saved shadow flag.
     */
    public boolean getShadowState(Bundle saveBundle, boolean defaultValue) {
        return saveBundle.getBoolean(SAVE_STATE_SHADOW_VISIBLE, defaultValue);
    }

    public void fetchDeviceList() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(),
                "GetDbDevList");
        NetDispatcher.getInstance().sendData(data);
    }

    public void fetchSceneList() {
        String data = NetHelper.createTcpJson(KeyValueCreator.empty(),
                "GetSenceDetails");
        NetDispatcher.getInstance().sendData(data);
    }

    public void onClickScene(String uid) {
        String data = "";
        // An id unknown to SceneManager gives null here, which falls through to the OnClickSence
        // command.
        SceneListEntity.DataBean.SenceListBean senceBySceneId = SceneManager.getInstance()
                .getSceneBySceneId(uid);
        // timed scenes are restarted instead of triggered
        if(senceBySceneId != null && "timeriffic".equals(senceBySceneId.getType())){
            data = NetHelper.createTcpJson(KeyValueCreator.onClickScene(uid),
                    "CycleRestart");
        }else{
            data = NetHelper.createTcpJson(KeyValueCreator.onClickScene(uid),
                    "OnClickSence");
        }

        NetDispatcher.getInstance().sendData(data);

    }

    public void changeSecurityState(String senceid, String state) {
        // Both the scene id and the requested state string go into the payload as given.
        String data = NetHelper.createTcpJson(KeyValueCreator.changeSecurityState
                (senceid, state), "ChangeSecurityState");
        NetDispatcher.getInstance().sendData(data);
    }

    public void cancelScene(String senceid) {
        String data = NetHelper.createTcpJson(KeyValueCreator.cancelScene(senceid), "CancelSence");
        NetDispatcher.getInstance().sendData(data);
    }

    public void onNewSceneData(List<SceneListEntity.DataBean.SenceListBean> dataList) {
        // Both lists are cleared before the loop, so each call replaces earlier results instead of
        // adding to them.
        int size = dataList.size();
        mySceneList.clear();
        mySecuritySceneList.clear();
        for (int i = 0; i < size; i++) {
            SceneListEntity.DataBean.SenceListBean senceListBean = dataList.get(i);
            // A scene that fails SceneManager's device check is dropped from both lists.
            if(!SceneManager.getInstance().checkComplementOfSceneDevices(senceListBean.getSenceid())){
                continue;
            }
            if ("no".equals(senceListBean.getSecurity())) {
                // The icon id is read from preferences keyed by scene id, and 0 selects
                // icon_mode_qiye instead. For example, a scene with nothing stored reads 0 and
                // gets the fallback icon, while a stored id is read a second time and used.
                senceListBean.setReSourceId(getLocalDataInt(senceListBean.getSenceid()) == 0?R.mipmap.icon_mode_qiye : getLocalDataInt(senceListBean.getSenceid()));
                mySceneList.add(senceListBean);
            } else if ("secu".equals(senceListBean.getSecurity()) || "nosecu".equals(senceListBean.getSecurity())) {
                mySecuritySceneList.add(senceListBean);
            }
        }
    }

    public List<SceneListEntity.DataBean.SenceListBean> getSceneList() {
        return mySceneList;
    }

    public List<SceneListEntity.DataBean.SenceListBean> getSecuritySceneList() {
        return mySecuritySceneList;
    }

    public Observable<QueryFamilyCameraEntity> queryFamilyCamera() {
        String familyId = UserManager.INSTANCE
                .getCurrentFamilyInfo("key_current_family_id");
        // A null family id is sent as an empty string.
        if (TextUtils.isEmpty(familyId)) {
            familyId = "";
        }
        KeyValuePair pair = KeyValueCreator.queryFamily(UserManager.INSTANCE.getUserInfo(
                "key_id"), UserManager.INSTANCE.getTicket(), familyId);
        BaseArgumentsEntity arguments = NetHelper.createBaseArguments(pair);
        return RetrofitHelper.<ServiceAPI>createDefault()
                .queryFamilyCamera(arguments).compose(CommonWrap.<QueryFamilyCameraEntity>wrap());
    }


   public void getAirsData() {
        KeyValuePair pair = KeyValueCreator.empty();
        String data = NetHelper.createTcpJson(pair, "GetAirStateDataCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public int getLocalDataInt(String key) {
        // Returns 0 when the key is absent, which onNewSceneData treats as no stored icon.
        return PreferenceUtils.getPreference().getInt(key, 0);
    }
}
