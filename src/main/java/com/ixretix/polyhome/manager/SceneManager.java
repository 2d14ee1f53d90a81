/*
 * Holds the latest scene list, both as a list and as a map keyed by scene ID, and answers
 * questions about one scene: its name, whether it is a delay scene, its longest device delay, and
 * whether all of its devices and triggers are available to the current user. newDataReceive must
 * run first, because every lookup reads the map it fills; clearSence empties both. A scene's run
 * state is kept on the scene bean itself: setProcessing marks delay scenes as "process",
 * setFinishing marks any scene "finish", and isProcessing reads the state back. saveSceneDelay and
 * resetSceneDelay write a scene's save time and longest delay to the "scene_sp" preferences.
 */
package com.ixretix.polyhome.manager;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.ixretix.corelib.utils.basic.NumberUtil;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity.DataBean.SenceListBean;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

import java.util.ArrayList;
import java.util.List;

public class SceneManager {
    /**
     * State values written into a scene bean by setSceneState and compared case-insensitively by
     * isProcessing.
     */
    public static final String STATE_PROCESS = "process";
    public static final String STATE_FINISH = "finish";

    private static SceneManager sSelf;
    /**
     * Keeps every received entry in order, while mSceneDataMap indexes only the entries that have
     * a non-empty scene ID.
     */
    private List<SenceListBean> mSceneDataList = new ArrayList<>();
    private SimpleArrayMap<String, SenceListBean> mSceneDataMap = new SimpleArrayMap<>();

    private SceneManager() {
    }

    public static SceneManager getInstance() {
        if (sSelf == null) {
            synchronized (SceneManager.class) {
                if (sSelf == null) {
                    sSelf = new SceneManager();
                }
            }
        }
        return sSelf;
    }

    /**
     * Replaces both collections, and a null list leaves them empty. Entries that are null or lack
     * an ID stay in the list but cannot be looked up by ID. A repeated ID maps to the last entry
     * with that ID.
     */
    public void newDataReceive(List<SceneListEntity.DataBean.SenceListBean> dataList) {
        mSceneDataList.clear();
        mSceneDataMap.clear();
        if (dataList != null) {
            mSceneDataList.addAll(dataList);
            for (SenceListBean dataBean : dataList) {
                if (dataBean != null && !TextUtils.isEmpty(dataBean.getSenceid()))
                    mSceneDataMap.put(dataBean.getSenceid(), dataBean);
            }
        }
    }

    public List<SenceListBean> getSceneDetailList() {
        return mSceneDataList;
    }

    /**
     * 得到最大的延时时间
     */
    public long getMaxDelay(String scenceId) {
        // An unknown scene, a scene without devices and devices with empty delays all give 0. For
        // device delays "5", "" and "30" the result is 30.
        long maxDelay = 0;

        SenceListBean senceListBean = mSceneDataMap.get(scenceId);
        if (senceListBean != null) {
            List<SenceListBean.DeviceBean> devices = senceListBean.getDevice();
            if (devices == null || devices.size() == 0) return maxDelay;
            for (SenceListBean.DeviceBean device : devices) {
                String delaytimeStr = device.getDelaytime();
                if (!TextUtils.isEmpty(delaytimeStr)) {
                    long currentDelay = NumberUtil.convertTolong(delaytimeStr, 0);
                    if (maxDelay < currentDelay) {
                        maxDelay = currentDelay;
                    }
                }
            }
        }

        return maxDelay;
    }


    /**
     * Preference keys are the scene ID plus these suffixes; for example, scene "12" uses
     * "12_save_time" and "12_delay_time".
     */
    private static final String KEY_SAVE_TIME_POSTFIX = "_save_time";
    private static final String KEY_DELAY_POSTFIX = "_delay_time";

    private String getDelayKey(String sceneId) {
        return sceneId + KEY_DELAY_POSTFIX;
    }

    private String getSaveTimeKey(String sceneId) {
        return sceneId + KEY_SAVE_TIME_POSTFIX;
    }


    /**
     * 通过场景Id 获取场景实体类
     */
    public SenceListBean getSceneBySceneId(String sceneId) {
        return mSceneDataMap.get(sceneId);
    }

    /**
     * 向本地存数据
     */
    @SuppressLint("CommitPrefEdits")
    public void saveSceneDelay(String sceneId) {
        // Nothing is written for a scene whose longest delay is 0, which includes a scene that is
        // not in the map.
        long maxDelay = getMaxDelay(sceneId);
        if (maxDelay != 0) {
            // The save time is the current wall-clock time in milliseconds, and each of the two
            // values is committed in its own edit.
            getPreference().edit().putLong(getSaveTimeKey(sceneId), System.currentTimeMillis()).commit();
            getPreference().edit().putLong(getDelayKey(sceneId), maxDelay).commit();
        }
    }

    @SuppressLint("CommitPrefEdits")
    public void resetSceneDelay(String sceneId) {
        if (!TextUtils.isEmpty(sceneId)) {
            // Sets both values to zero rather than removing the keys.
            getPreference().edit().putLong(getSaveTimeKey(sceneId), 0).commit();
            getPreference().edit().putLong(getDelayKey(sceneId), 0).commit();
        }
    }

    public String getSceneName(String sceneId) {
        SenceListBean scenceListBean = mSceneDataMap.get(sceneId);
        // Returns an empty string, never null, when the scene is unknown or has no name.
        return (scenceListBean != null && !TextUtils.isEmpty(scenceListBean.getName())) ? scenceListBean.getName() : "";
    }

    //////////////////////////////////////////////// 延时场景缓存机制 ///////////////////////////////////////////////////////////////
    private static final String PREFERENCE_NAME = "scene_sp";

    public boolean isProcessing(String sceneId) {
        SenceListBean scene = getSceneBySceneId(sceneId);
        return scene != null && STATE_PROCESS.equalsIgnoreCase(scene.getSencestate());
    }

    /**
     * Admins pass every scene. For other users, every device must be found: cameras of type
     * "le_camera" by serial in the camera list with a room that passes roomExist, and other
     * devices by serial in DeviceDataManager. Every trigger that has a serial must also be a known
     * device. A scene without triggers passes only if it has at least one device, so a scene with
     * neither devices nor triggers fails.
     */
    public boolean checkComplementOfSceneDevices(String sceneId) {
        if (UserManager.INSTANCE.isAdmin())
            return true;

        SenceListBean senceListBean = mSceneDataMap.get(sceneId);
        if (senceListBean == null)
            return false;

        //设备
        List<SenceListBean.DeviceBean> deviceList = senceListBean.getDevice();
        if (null != deviceList && 0 != deviceList.size()) {
            DeviceListEntity.DataEntity.ListEntity device;
            for (SenceListBean.DeviceBean deviceBean : deviceList) {
                //对是否是camera进行检查
                if ("le_camera".equals(deviceBean.getType())) {
                    List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> sCameraDataList
                            = CameraDataHelper.sCameraDataList;
                    // An empty camera list fails any scene that contains a camera.
                    if (sCameraDataList.size() == 0) {
                        JLog.d("后台没有camera数据");
                        return false;
                    } else {
                        boolean isCamera = false;
                        // The camera passes if any listed camera has the same serial and its room
                        // passes roomExist.
                        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity entity : sCameraDataList) {
                            if (entity.getSn().equals(deviceBean.getSn())
                                    && RoomDataManager.getInstance().roomExist(entity.getRoom_id())) {
                                isCamera = true;
                            }
                        }

                        if (!isCamera) {
                            return false;
                        }
                    }
                } else {
                    device = DeviceDataManager.getInstance().getDeviceDataBySn(deviceBean.getSn());
                    if (device == null) {
                        return false;
                    }
                }
            }
        }
        //条件
        List<SenceListBean.TriggerBean> triggerList = senceListBean.getTrigger();
        if (null != triggerList && 0 != triggerList.size()) {
            DeviceListEntity.DataEntity.ListEntity device;
            for (SenceListBean.TriggerBean triggerBean : triggerList) {
                // Triggers without a serial skip the device check.
                if (!TextUtils.isEmpty(triggerBean.getSn())) {
                    device = DeviceDataManager.getInstance().getDeviceDataBySn(triggerBean.getSn());
                    if (device == null) {
                        return false;
                    }
                }
            }
        } else {
            // Reached only after all devices have passed, so here the scene fails only when it has
            // no devices.
            return (null != deviceList && 0 != deviceList.size());
        }

        return true;
    }

    /**
     * 获取SharedPreference对象
     */
    private SharedPreferences getPreference() {
        return PreferenceUtils.getPreference(PREFERENCE_NAME);
    }

    /**
     * Only delay scenes enter the "process" state; other scenes are left unchanged.
     */
    public void setProcessing(String sceneId) {
        if (isDelayScene(sceneId)) {
            setSceneState(sceneId, STATE_PROCESS);
        }
    }

    /**
     * 定时场景为延时场景，安防场景不是；
     * 其他场景中有设备的延时时间不为空且不为"0"时为延时场景
     */
    public boolean isDelayScene(String sceneId) {
        // Types are compared case-insensitively. "timeriffic" is always a delay scene and
        // "securityscene" never is.
        SenceListBean scene = SceneManager.getInstance().getSceneBySceneId(sceneId);
        if (scene == null) return false;
        if ("timeriffic".equalsIgnoreCase(scene.getType())) {
            return true;
        } else if ("securityscene".equalsIgnoreCase(scene.getType())) {
            return false;
        } else {
            //设备
            List<SenceListBean.DeviceBean> deviceList = scene.getDevice();
            if (deviceList == null || deviceList.size() == 0) {
                return false;
            }
            for (SenceListBean.DeviceBean deviceBean : deviceList) {
                String delayTime = deviceBean.getDelaytime();
                // Any device whose delay is neither empty nor the string "0" makes this a delay
                // scene; for example, delays "0" and "3" give true.
                if (!TextUtils.isEmpty(delayTime) && !"0".equalsIgnoreCase(delayTime)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setFinishing(String sceneId) {
        setSceneState(sceneId, STATE_FINISH);
    }

    /**
     * Unknown scene IDs are ignored.
     */
    public void setSceneState(String sceneId, String state) {
        SenceListBean scene = getSceneBySceneId(sceneId);
        if (scene != null) {
            scene.setSencestate(state);
        }
    }

    /**
     * Drops both collections, so until the next newDataReceive every lookup returns null, empty, 0
     * or false.
     */
    public void clearSence() {
        mSceneDataList.clear();
        mSceneDataMap.clear();
    }
}
