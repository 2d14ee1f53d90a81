/*
 * Keeps two shared static lists, camera records from the family query (sCameraDataList) and
 * displayable devices (sDeviceInfo), and answers lookups that join them by case-insensitive match
 * of record sn to device id. Both update methods replace one list's contents and then top up
 * sDeviceInfo with an offline entry for each record whose sn has no device yet. updateDeviceInfo
 * also appends one device per LeChengManager channel, named from sCameraDataList, so records
 * should be loaded first or those names come out as "". Room filters come from RoomDataManager,
 * and deleteOneCamera removes a camera from both lists and from LeChengManager.
 */
package com.ixretix.polyhome.utils;

import android.text.TextUtils;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.remotecamera.model.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CameraDataHelper {

    /**
     * updateDeviceInfo locks on this list while it rebuilds it; the lists are final, so holders of
     * the reference see each refresh in place.
     */
    public static final List<DeviceInfo> sDeviceInfo = new ArrayList<>();
    public static final List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> sCameraDataList = new ArrayList<>();

    /**
     * The list contents are copied in, so later changes to the caller's list do not reach
     * sCameraDataList; a null list throws from addAll.
     */
    public static void updateCamerasEntity(List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> list) {
        sCameraDataList.clear();
        sCameraDataList.addAll(list);
        updateCamersEntityAndDeviceInfo();
    }

    /**
     * 统一自己的摄像的设备信息，和乐橙的摄像头信息
     */
    public static void updateDeviceInfo(List<DeviceInfo> list) {
        synchronized(sDeviceInfo){
            sDeviceInfo.clear();
            sDeviceInfo.addAll(list);

            // Each channel becomes a new DeviceInfo, so contains skips only the duplicates that
            // DeviceInfo's equals detects.
            List<ChannelInfo> leChengChannelList = LeChengManager.getInstance().getCameraList();
            for (ChannelInfo channelInfo : leChengChannelList) {
                DeviceInfo deviceInfo = changeLeChengToDeviceInfo(channelInfo);
                if(!sDeviceInfo.contains(deviceInfo)){
                    sDeviceInfo.add(deviceInfo);
                }
            }
            // This runs after the channel merge, so a record whose sn already matches a channel
            // keeps that channel's online state instead of getting an offline entry.
            updateCamersEntityAndDeviceInfo();
        }
    }

    /**
     *更新 摄像头数据，和设备数据
     */
    private static void updateCamersEntityAndDeviceInfo(){

        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity : sCameraDataList) {

            addCamerasEntityToDeviceInfoIfNotExist(camerasEntity);
        }
    }

    /**
     * 判断当前的的PrivateCams设备列表里面有没有指定的设备
     */
    public static boolean deviceInfoListContainsCamerasEntity(QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity) {
        // A null or empty sn always counts as absent, so a record without an sn can still get an
        // entry added for it. The match ignores case, so sn "ab12" matches id "AB12".
        if (!TextUtils.isEmpty(camerasEntity.getSn())) {
            boolean isExist = false;
            for (DeviceInfo deviceInfo : sDeviceInfo) {
                if (camerasEntity.getSn().equalsIgnoreCase(deviceInfo.getId())) {
                    isExist = true;
                    break;
                }
            }
            return isExist;
        }
        return false;
    }

    /**
     * 将乐橙云服务器的摄像头数据，添加到自己的摄像头数据列表
     */
    public static void  addCamerasEntityToDeviceInfoIfNotExist(QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity){
        if(!deviceInfoListContainsCamerasEntity(camerasEntity)){
            //如果当前setting里面的设备列表不存在该摄像头的云服务列表中的摄像头,则添加到设备列表
            if("2".equalsIgnoreCase(camerasEntity.getPlatform())){//如果是乐橙的摄像头设备
                // The entry is marked not logged in (0) and takes its name from the record.
                DeviceInfo deviceInfo = new DeviceInfo();
                deviceInfo.setId(camerasEntity.getSn());
                deviceInfo.setDeviceName(camerasEntity.getCamera_name());
                deviceInfo.setIsLogin(0);
                deviceInfo.setLeCheng(true);
                sDeviceInfo.add(deviceInfo);
            }
        }
    }

    /**
     * The name is looked up in sCameraDataList by device code and is "" when no record matches;
     * isLogin is 1 only for the Online state.
     */
    public static DeviceInfo changeLeChengToDeviceInfo(ChannelInfo channelInfo) {
        DeviceInfo deviceInfo = new DeviceInfo();
        String cameraName = getCameraNameBySn(channelInfo.getDeviceCode());
        deviceInfo.setDeviceName(cameraName);
        deviceInfo.setId(channelInfo.getDeviceCode());
        deviceInfo.setIsLogin((ChannelInfo.ChannelState.Online == channelInfo.getState()) ? 1 : 0);
        deviceInfo.setLeCheng(true);
        return deviceInfo;
    }

    /**
     * Returns the first match's name, or "" for an empty sn or no match.
     */
    private static String getCameraNameBySn(String cameraSn) {
        if (!TextUtils.isEmpty(cameraSn)) {
            for (QueryFamilyCameraEntity.DataEntity.CamerasEntity item : sCameraDataList) {
                if (cameraSn.equalsIgnoreCase(item.getSn())) {
                    return item.getCamera_name();
                }
            }
        }
        return "";
    }

    /**
     * room_id must be non-null. For an ordinary id the condition reduces to "record room equals
     * room_id"; for the all-rooms id it reduces to "record room exists". Each device whose id
     * matches the record's sn is added once per such record.
     */
    public static List<DeviceInfo> getCamerasByRoom(String room_id) {
        List<DeviceInfo> deviceInfos = new ArrayList<>();
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity item : sCameraDataList) {
            if (((room_id.equalsIgnoreCase(item.getRoom_id()) || RoomDataManager.getInstance().isAllRoom(room_id)) &&
                    (!RoomDataManager.getInstance().isAllRoom(room_id) || RoomDataManager.getInstance().roomExist(item.getRoom_id())))) {
                for (DeviceInfo deviceInfo : sDeviceInfo) {
                    if (deviceInfo.getId() != null && deviceInfo.getId().equalsIgnoreCase(item.getSn())) {
                        deviceInfos.add(deviceInfo);
                    }
                }
            }
        }
        return deviceInfos;
    }

    /**
     * 获取所有空间下面的摄像头列表
     */
    public static HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>> getAllCamerasByRoomName() {
        HashMap<String, List<DeviceListEntity.DataEntity.ListEntity>> camerasMap = new HashMap<>();
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity item : sCameraDataList) {
            for (DeviceInfo deviceInfo : sDeviceInfo) {
                if (!TextUtils.isEmpty(deviceInfo.getId())) {
                    if (deviceInfo.getId().equalsIgnoreCase(item.getSn())) {
                        String roomName = RoomDataManager.getInstance().getRoomNameById(item.getRoom_id());
                        List<DeviceListEntity.DataEntity.ListEntity> list = camerasMap.get(roomName);
                        if (list == null) {
                            list = new ArrayList<>();
                            camerasMap.put(roomName, list);
                        }
                        DeviceListEntity.DataEntity.ListEntity listEntity = new DeviceListEntity.DataEntity.ListEntity();
                        listEntity.setName(deviceInfo.getDeviceName());
                        listEntity.setSn(deviceInfo.getId());
                        listEntity.setWay("1");
                        listEntity.setRoom(item.getRoom_id());
                        listEntity.setCamera(true);
                        listEntity.setCameraId("" + item.getId());
                        list.add(listEntity);
                    }
                }
            }
        }
        return camerasMap;
    }

    /**
     * Only the first record with this sn is checked; the loop stops there whatever the outcome.
     * The camera must also be in sDeviceInfo.
     */
    public static boolean hasCameraInRoom(String cameraSn, String room_id) {
        boolean hasIt = false;
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity item : sCameraDataList) {
            if (!TextUtils.isEmpty(cameraSn)) {
                if (cameraSn.equalsIgnoreCase(item.getSn())) {
                    boolean has = false;
                    for (DeviceInfo deviceInfo : sDeviceInfo) {
                        if (cameraSn.equalsIgnoreCase(deviceInfo.getId())) {
                            has = true;
                            break;
                        }
                    }
                    if (has) {
                        if (RoomDataManager.getInstance().isAllRoom(room_id)) {
                            // For the all-rooms id the answer depends only on whether room_id
                            // itself exists, not on the record's room.
                            hasIt = RoomDataManager.getInstance().roomExist(room_id);
                        } else {
                            if (!TextUtils.isEmpty(room_id) && room_id.equalsIgnoreCase(item.getRoom_id())) {
                                hasIt = true;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return hasIt;
    }


    /**
     * 删除自己和乐橙服务器中的数据
     */
    public static void deleteOneCamera(String cameraId, String sn) {
        if (!TextUtils.isEmpty(cameraId)) {
            for (Iterator<QueryFamilyCameraEntity.DataEntity.CamerasEntity> it = sCameraDataList.iterator(); it.hasNext(); ) {
                QueryFamilyCameraEntity.DataEntity.CamerasEntity item = it.next();
                if (cameraId.equalsIgnoreCase("" + item.getId())) {
                    it.remove();
                    JLog.d("\u4e50\u6a59\u6444\u50cf\u5934\u9759\u6001\u6570\u636e\u91cc\u9762\u5220\u9664\u6210\u529f");
                    break;
                }
            }
            for (Iterator<DeviceInfo> it = sDeviceInfo.iterator(); it.hasNext(); ) {
                DeviceInfo item = it.next();
                if (sn.equals(item.getId())) {
                    it.remove();
                    JLog.d("\u4e50\u6a59\u6444\u50cf\u5934\u4e91\u7aef\u6570\u636e\u91cc\u9762\u5220\u9664\u6210\u529f");
                    break;
                }
            }
            LeChengManager.getInstance().deleteCamera(sn);
        }

    }

}
