/*
 * Holds the in-progress device actions and triggers of a scene being edited, as one process-wide
 * singleton shared by the screens that call it. Saved scene devices are first flattened by
 * getSceneDeviceOldData, then grouped by getSceneDeviceAdapterData into one list per adapter row,
 * so those two calls must run in that order. saveChoosedDevice and saveChoosedTrigger merge a
 * fresh selection from CustomSceneManager with what was already configured. The
 * updateDeviceDetailData and updateTriggerDetailData overloads then replace single rows by
 * position. Device names and rooms are looked up through DeviceDataManager, or through
 * LnLightPanelOrLightPanelManeger for light panels.
 */
package com.ixretix.polyhome.manager;

import android.text.TextUtils;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.entity.event.IntelligentLockEvent;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.entity.event.SpeechLockEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditSceneManager {

    /**
     * Lazily created by getInstance and never reset, so every field below lives as long as the
     * process and is seen by every caller.
     */
    private static EditSceneManager sSelf;
    /**
     * Flat list of the scene's device actions, one entry per saved action, rebuilt by
     * getSceneDeviceOldData and grouped later by getSceneDeviceAdapterData.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> deviceListEntities = new ArrayList<>();
    /**
     * Stays null until saveTriggerOldData runs. After that it is the caller's own list object, not
     * a copy, so the edits made here change that list too.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> triggerListEntities;
    /**
     * Scratch map used only while grouping: the key is sn plus way for some product types and sn
     * alone for the rest, and the value is that device's group of actions.
     */
    private Map<String, List<DeviceListEntity.DataEntity.ListEntity>> dataMap = new HashMap<>();
    /**
     * One inner list per adapter row, each holding all actions for one device. The getters return
     * this same object, so callers see later changes made here.
     */
    private List<List<DeviceListEntity.DataEntity.ListEntity>> adapterDeviceDataList = new ArrayList<>();
    private String remoteSn;
    /**
     * Reused result buffers for the two light getters. Each call clears and refills them, so a
     * list returned earlier changes on the next call.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceLightList=new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> mTriggerLightList=new ArrayList<>();

    private EditSceneManager() {

    }

    /**
     * Double-checked locking: the outer null check avoids taking the lock once the instance
     * exists, and the inner check stops two threads that both saw null from creating two
     * instances.
     */
    public static EditSceneManager getInstance() {
        if (sSelf == null) {
            synchronized (EditSceneManager.class) {
                if (sSelf == null) {
                    sSelf = new EditSceneManager();
                }
            }
        }
        return sSelf;
    }

    /**
     * Resets only the device side of the editor. The trigger list and the cached remoteSn are left
     * as they are.
     */
    public void clearDeviceOldData(){
        deviceListEntities.clear();
        dataMap.clear();
        adapterDeviceDataList.clear();
    }

    /**
     * Converts the saved scene's device beans into ListEntity objects in deviceListEntities,
     * replacing any earlier contents. Missing delaytime becomes "0" and missing way and state
     * become "1". A device that cannot be found in the device stores is logged and skipped, except
     * that a le_camera device is kept even when it is not found.
     */
    public void getSceneDeviceOldData(List<SceneListEntity.DataBean.SenceListBean.DeviceBean> deviceBeen) {
        deviceListEntities.clear();
        for (int i = 0; i < deviceBeen.size(); i++) {
            SceneListEntity.DataBean.SenceListBean.DeviceBean deviceBean = deviceBeen.get(i);
            String delaytime = deviceBean.getDelaytime();
            if (TextUtils.isEmpty(delaytime)) {
                delaytime = "0";
            }
            String state = deviceBean.getState();
            String way = deviceBean.getWay();
            String sn = deviceBean.getSn();
            String productname = deviceBean.getType();
            String key = deviceBean.getKey();
            String luminance = deviceBean.getLuminance();
            String percent = deviceBean.getPercent();
            String action = deviceBean.getAction();
            String value = deviceBean.getValue();
            if (TextUtils.isEmpty(way)) {
                way = "1";
            }
            if (TextUtils.isEmpty(state)) {
                state = "1";
            }
            // The lookup matches on both sn and way, so each channel of a multi-way device is
            // resolved on its own.
            DeviceListEntity.DataEntity.ListEntity deviceDataBySnAndWay = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(sn, way);
            DeviceListEntity.DataEntity.ListEntity ldevice = null;
            // le_camera 设备可能不在设备库中
            if (deviceDataBySnAndWay != null || !productname.equals("le_camera")) {
                // Light panels are resolved from their own manager, not from the general device
                // store. A panel missing from that manager is skipped even if DeviceDataManager
                // knows it.
                if (productname.equals("lnlightpanel") || productname.equals("lightpanel")) {
                    ldevice = LnLightPanelOrLightPanelManeger.getInstance().getDeviceDataBySnAndWay(sn, way);
                    if (ldevice == null) {
                        JLog.e("查找设备没找到");
                        continue;
                    }
                } else {
                    if (deviceDataBySnAndWay == null) {
                        JLog.e("查找设备没找到");
                        continue;
                    }
                }
            }
            // le_camera entries keep these empty defaults. For any other type, one of the two
            // lookups above has already passed its null check, so the getters below cannot be
            // reached with a missing device.
            String name = "";
            String room = "";
            if (!productname.equals("le_camera")) {
                if(productname.equals("lnlightpanel") || productname.equals("lightpanel")){
                    name = ldevice.getName();
                    room = ldevice.getRoom();
                }else{
                    name = deviceDataBySnAndWay.getName();
                    room = deviceDataBySnAndWay.getRoom();
                }
            }

            DeviceListEntity.DataEntity.ListEntity listEntity = new DeviceListEntity.DataEntity.ListEntity();
            listEntity.setRoom(room);
            listEntity.setName(name);
            listEntity.setSn(sn);
            listEntity.setWay(way);
            listEntity.setState(state);
            listEntity.setDelaytime(delaytime);
            listEntity.setProductname(productname);
            // Optional fields are copied only when non-empty, so an absent value stays unset on
            // the new entity instead of becoming an empty string.
            if (!TextUtils.isEmpty(key)) {
                listEntity.setKey(key);
            }

            if (!TextUtils.isEmpty(luminance)) {
                listEntity.setLuminance(luminance);
            }
            if (!TextUtils.isEmpty(percent)) {
                listEntity.setPercent(percent);
            }

            if (!TextUtils.isEmpty(action)) {
                listEntity.setAction(action);
            }
            if (!TextUtils.isEmpty(value)) {
                listEntity.setValue(value);
            }
            deviceListEntities.add(listEntity);

        }
        JLog.e("" + deviceListEntities.size());
    }


    /**
     * Groups deviceListEntities into per-device lists for the adapter and rebuilds
     * adapterDeviceDataList. Group order follows HashMap key iteration, not the order of the
     * scene. On a null or empty input it returns a new empty list and leaves dataMap and
     * adapterDeviceDataList untouched.
     */
    public List<List<DeviceListEntity.DataEntity.ListEntity>> getSceneDeviceAdapterData() {
        if (deviceListEntities != null&&deviceListEntities.size()!=0) {
            dataMap.clear();
            adapterDeviceDataList.clear();
            for (int i = 0; i < deviceListEntities.size(); i++) {
                // Lights, light panels and light modules are keyed by sn plus way, e.g. sn "A1"
                // with way "2" gives key "A12". A second action for that channel is added only if
                // its state is not already in the group, so two "1" states collapse into one
                // entry.
                if (deviceListEntities.get(i).getProductname().equals("light")||deviceListEntities.get(i).getProductname().equals("lightpanel")||deviceListEntities.get(i).getProductname().equals("light_module")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay(), tempList);
                    } else {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay());
                        if (!hasSameState(tempList, deviceListEntities.get(i).getState())) {
                            tempList.add(deviceListEntities.get(i));
                        }
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("remoteforward")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay(), tempList);
                    } else {
                        dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay()).add(deviceListEntities.get(i));
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("sccurtain")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay(), tempList);
                    } else {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay());
                        if (!hasSameState(tempList, deviceListEntities.get(i).getState())) {
                            tempList.add(deviceListEntities.get(i));
                        }
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("curtain")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay(), tempList);
                    } else {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay());
                        if (!hasSameState(tempList, deviceListEntities.get(i).getState())) {
                            tempList.add(deviceListEntities.get(i));
                        }
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("lnlight") || deviceListEntities.get(i).getProductname().equals("lnlightpanel")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay(), tempList);
                    } else {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = dataMap.get(deviceListEntities.get(i).getSn() + deviceListEntities.get(i).getWay());
                        if (!hasSameState(tempList, deviceListEntities.get(i).getState())) {
                            tempList.add(deviceListEntities.get(i));
                        }
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("yodarmusic")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn(), tempList);
                    } else {
                        dataMap.get(deviceListEntities.get(i).getSn()).add(deviceListEntities.get(i));
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("lanshetouch")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn(), tempList);
                    } else {
                        dataMap.get(deviceListEntities.get(i).getSn()).add(deviceListEntities.get(i));
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("yxaircleaner")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn(), tempList);
                    } else {
                        dataMap.get(deviceListEntities.get(i).getSn()).add(deviceListEntities.get(i));
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("auxdiomusic")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn(), tempList);
                    } else {
                        dataMap.get(deviceListEntities.get(i).getSn()).add(deviceListEntities.get(i));
                    }
                } else if (deviceListEntities.get(i).getProductname().equals("daikinconditioner")) {
                    if (dataMap.get(deviceListEntities.get(i).getSn()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn(), tempList);
                    } else {
                        dataMap.get(deviceListEntities.get(i).getSn()).add(deviceListEntities.get(i));
                    }
                }
                else {
                    if (dataMap.get(deviceListEntities.get(i).getSn()) == null) {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = new ArrayList<>();
                        tempList.add(deviceListEntities.get(i));
                        dataMap.put(deviceListEntities.get(i).getSn(), tempList);
                    } else {
                        List<DeviceListEntity.DataEntity.ListEntity> tempList = dataMap.get(deviceListEntities.get(i).getSn());
                        if (!hasSameState(tempList, deviceListEntities.get(i).getState())) {
                            tempList.add(deviceListEntities.get(i));
                        }
                    }
                }
            }
            // Each group becomes one adapter row. The lists placed in adapterDeviceDataList are
            // the same objects held in dataMap.
            for (String key : dataMap.keySet()) {
                List<DeviceListEntity.DataEntity.ListEntity> deviceBeans = dataMap.get(key);
                adapterDeviceDataList.add(deviceBeans);
            }
            return adapterDeviceDataList;
        }else{
            return new ArrayList<>();
        }
    }

    /**
     * Linear scan with String.equals on each element's state. It returns true on the first match
     * and false for an empty list.
     */
    private static boolean hasSameState(List<DeviceListEntity.DataEntity.ListEntity> list, String state) {
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).getState().equals(state)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges the user's current device selection with the groups configured so far. Each selected
     * device becomes a one-entry row. If an existing group has the same sn and way, that whole
     * group replaces the row, so settings already chosen survive re-selection. Groups whose device
     * is no longer selected are dropped, and row order follows the selection.
     */
    public void saveChoosedDevice() {
        List<DeviceListEntity.DataEntity.ListEntity> deviceEntities = CustomSceneManager.getInstance().processDeviceData();
        for (int x = 0; x < deviceEntities.size(); x++) {
            // Defaults way to "1" on the selected entities themselves, so the objects handed out
            // by CustomSceneManager are changed in place.
            if (TextUtils.isEmpty(deviceEntities.get(x).getWay())) {
                deviceEntities.get(x).setWay("1");
            }
        }
        List<List<DeviceListEntity.DataEntity.ListEntity>> tempList = new ArrayList<>();
        for (int i = 0; i < deviceEntities.size(); i++) {
            List<DeviceListEntity.DataEntity.ListEntity> list = new ArrayList<>();
            list.add(deviceEntities.get(i));
            tempList.add(list);
        }
        for (int i = 0; i < adapterDeviceDataList.size(); i++) {
            List<DeviceListEntity.DataEntity.ListEntity> entities = adapterDeviceDataList.get(i);
            // Only the first entry of each group is compared, so every group must be non-empty.
            // For groups keyed by sn alone, the way of that first entry decides the match.
            String sn = entities.get(0).getSn();
            String way = TextUtils.isEmpty(entities.get(0).getWay()) ? "1" : entities.get(0).getWay();
            for (int j = 0; j < tempList.size(); j++) {
                DeviceListEntity.DataEntity.ListEntity entity = tempList.get(j).get(0);
                String sn1 = entity.getSn();
                String way1 = TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay();
                // The inner loop does not stop at a match, so a group replaces every selected row
                // with the same sn and way.
                if (sn.equals(sn1) && way1.equals(way)) {
                    tempList.set(j, entities);
                }
            }

        }
        adapterDeviceDataList.clear();
        adapterDeviceDataList.addAll(tempList);
    }

    public List<List<DeviceListEntity.DataEntity.ListEntity>> getAdapterDeviceDataList() {
        return adapterDeviceDataList;
    }

    /**
     * Replaces the adapter row at position with actions rebuilt from the detail screen's beans.
     * position must be a valid index or the set call throws. Unlike getSceneDeviceOldData, way and
     * state get no default and the optional fields are copied even when empty. Only delaytime is
     * defaulted, to "0".
     */
    public void updateDeviceDetailData(int position, List<SaveSceneEntity.ParamBean.DeviceBean> deviceDetailData) {
        List<DeviceListEntity.DataEntity.ListEntity> listEntities = new ArrayList<>();
        for (int i = 0; i < deviceDetailData.size(); i++) {
            SaveSceneEntity.ParamBean.DeviceBean deviceBean = deviceDetailData.get(i);
            String luminance = deviceBean.getLuminance();
            String percent = deviceBean.getPercent();
            String sn = deviceBean.getSn();
            String delaytime = deviceBean.getDelaytime();
            if (TextUtils.isEmpty(delaytime)) {
                delaytime = "0";
            }
            String state = deviceBean.getState();
            String key = deviceBean.getKey();
            String way = deviceBean.getWay();
            String type = deviceBean.getType();
            String action = deviceBean.getAction();
            String value = deviceBean.getValue();
            DeviceListEntity.DataEntity.ListEntity listEntity = new DeviceListEntity.DataEntity.ListEntity();
            // Looked up by sn only, so every way of a multi-way device gets the same name. The
            // device must exist in DeviceDataManager, because the name is read from the result
            // directly.
            DeviceListEntity.DataEntity.ListEntity deviceDataBySn = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
            String name = deviceDataBySn.getName();
            listEntity.setSn(sn);
            listEntity.setLuminance(luminance);
            listEntity.setPercent(percent);
            listEntity.setDelaytime(delaytime);
            listEntity.setState(state);
            listEntity.setWay(way);
            listEntity.setProductname(type);
            listEntity.setKey(key);
            listEntity.setName(name);
            listEntity.setAction(action);
            listEntity.setValue(value);
            listEntities.add(listEntity);
        }
        adapterDeviceDataList.set(position, listEntities);
    }

    /**
     * Keeps a reference to the caller's list, not a copy. It must run before saveChoosedTrigger
     * and the trigger update methods, which use this field directly.
     */
    public void saveTriggerOldData(List<DeviceListEntity.DataEntity.ListEntity> triggerList) {
        triggerListEntities=triggerList;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerListEntities() {
        return triggerListEntities;
    }

    /**
     * Same merge as saveChoosedDevice, but per single trigger, not per group. A selected trigger
     * with the same sn and way as an existing one is replaced by the existing object, keeping its
     * configured fields. The result is then written back into the list given to
     * saveTriggerOldData.
     */
    public void saveChoosedTrigger(){
        List<DeviceListEntity.DataEntity.ListEntity> triggerEntities =CustomSceneManager.getInstance().processTriggerData();
        for (int x = 0; x < triggerEntities.size(); x++) {
            if (TextUtils.isEmpty(triggerEntities.get(x).getWay())) {
                triggerEntities.get(x).setWay("1");
            }
        }
        for (int i = 0; i < triggerListEntities.size(); i++) {
            DeviceListEntity.DataEntity.ListEntity entities = triggerListEntities.get(i);
            String sn = entities.getSn();
            String way = TextUtils.isEmpty(entities.getWay()) ? "1" : entities.getWay();
            for (int j = 0; j < triggerEntities.size(); j++) {
                DeviceListEntity.DataEntity.ListEntity entities1 = triggerEntities.get(j);
                String sn1 = entities1.getSn();
                String way1 = TextUtils.isEmpty(entities1.getWay()) ? "1" : entities1.getWay();
                if (sn.equals(sn1) && way1.equals(way)) {
                    triggerEntities.set(j, entities);
                }
            }

        }
        // clear and addAll act on the list object received in saveTriggerOldData, so its owner
        // sees the merged selection.
        triggerListEntities.clear();
        triggerListEntities.addAll(triggerEntities);
    }

    /**
     * Writes the lock's trigger settings into the existing entity at position. That entity is
     * changed in place, so the set call afterwards only stores the same object again. The event's
     * lock trigger value is stored as the entity's type.
     */
    public void updateTriggerDetailData(int position, IntelligentLockEvent event) {
        String lockTrigger = event.getLockTrigger();
        String num = event.getNum();
        String sn = event.getSn();
        String state = event.getState();
        String way = event.getWay();
        DeviceListEntity.DataEntity.ListEntity listEntity = triggerListEntities.get(position);
        DeviceListEntity.DataEntity.ListEntity deviceDataBySn = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
        String name = deviceDataBySn.getName();
        listEntity.setName(name);
        listEntity.setNum(num);
        listEntity.setSn(sn);
        listEntity.setState(state);
        listEntity.setWay(way);
        listEntity.setType(lockTrigger);
        triggerListEntities.set(position, listEntity);
    }
    /**
     * Same in-place update as the IntelligentLockEvent overload, fed from a SpeechLockEvent.
     */
    public void updateTriggerDetailData(int position, SpeechLockEvent event) {
        String lockTrigger = event.getLockTrigger();
        String num = event.getNum();
        String sn = event.getSn();
        String state = event.getState();
        String way = event.getWay();
        DeviceListEntity.DataEntity.ListEntity listEntity = triggerListEntities.get(position);
        DeviceListEntity.DataEntity.ListEntity deviceDataBySn = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
        String name = deviceDataBySn.getName();
        listEntity.setName(name);
        listEntity.setNum(num);
        listEntity.setSn(sn);
        listEntity.setState(state);
        listEntity.setWay(way);
        listEntity.setType(lockTrigger);
        triggerListEntities.set(position, listEntity);
    }

    /**
     * Builds a new sensor trigger entity and puts it at the position carried by the event,
     * discarding whatever entity was there. Its type is always "hometrigger". Its product name is
     * "temandhumsensor" when the event name is exactly "温湿度", else "discovery".
     */
    public void updateTriggerDetailData(DiscoveryTriggerEvent discoveryTriggerEvent) {
        String condition = discoveryTriggerEvent.getCondition();
        String max = discoveryTriggerEvent.getMax();
        String min = discoveryTriggerEvent.getMin();
        String type = discoveryTriggerEvent.getType();
        String sn = discoveryTriggerEvent.getSn();
        String way = discoveryTriggerEvent.getWay();
        int position = discoveryTriggerEvent.getPosition();
        DeviceListEntity.DataEntity.ListEntity deviceDataBySn = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
        String name = deviceDataBySn.getName();
        DeviceListEntity.DataEntity.ListEntity listEntity = new DeviceListEntity.DataEntity.ListEntity();
        listEntity.setName(name);
        listEntity.setParamtype(type);
        listEntity.setSn(sn);
        listEntity.setWay(way);
        listEntity.setCondition(condition);
        if (discoveryTriggerEvent.getName() != null && discoveryTriggerEvent.getName().equals("温湿度")) {
            listEntity.setProductname("temandhumsensor");
        } else {
            listEntity.setProductname("discovery");
        }
        listEntity.setType("hometrigger");
        // Conditions "0", "1" and "2" all store the range as min:max, e.g. min "10" and max "30"
        // give "10:30". Any other condition leaves value unset.
        if ("0".equals(condition)) {
            listEntity.setValue(min + ":" + max);
        }
        if ("1".equals(condition)) {
            listEntity.setValue(min + ":" + max);
        }
        if ("2".equals(condition)) {
            listEntity.setValue(min + ":" + max);
        }
        triggerListEntities.set(position, listEntity);
    }

    /**
     * Updates the entity at position in place as a "nativetrigger", taking the product name from
     * the event instead of from the device store.
     */
    public void updateTriggerDetailData(int position, NightLightEvent event) {
        String sn =event.getSn();
        String state = event.getState();
        String way = event.getWay();
        DeviceListEntity.DataEntity.ListEntity listEntity = triggerListEntities.get(position);
        DeviceListEntity.DataEntity.ListEntity deviceDataBySn = DeviceDataManager.getInstance().getDeviceDataBySn(sn);
        String name = deviceDataBySn.getName();
        listEntity.setName(name);
        listEntity.setSn(sn);
        listEntity.setState(state);
        listEntity.setWay(way);
        listEntity.setProductname(event.getProductName());
        listEntity.setType("nativetrigger");
        triggerListEntities.set(position, listEntity);
    }

    /**
     * Returns the sn of the first action in the adapter row at position and caches it in remoteSn.
     * For an empty row it reads deviceListEntities at the same index and does not touch the cache.
     */
    public String getRemoteSnByPosition(int position) {
        List<DeviceListEntity.DataEntity.ListEntity> listEntities = adapterDeviceDataList.get(position);
        if (listEntities.size() == 0) {
            return deviceListEntities.get(position).getSn();
        } else {
            remoteSn=listEntities.get(0).getSn();
            return remoteSn;
        }
    }

    /**
     * Collects the first entry of each adapter row whose product is light, lnlight or
     * light_module. lightpanel rows are not included, and every row must be non-empty.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceLightData() {
        mDeviceLightList.clear();
        if(adapterDeviceDataList!=null&&adapterDeviceDataList.size()!=0){
            for (int i = 0; i < adapterDeviceDataList.size(); i++) {
                DeviceListEntity.DataEntity.ListEntity listEntity =adapterDeviceDataList.get(i).get(0);
                if("light".equals(listEntity.getProductname())||"lnlight".equals(listEntity.getProductname())||"light_module".equals(listEntity.getProductname())){
                    mDeviceLightList.add(listEntity);
                }
            }
        }
        return mDeviceLightList;
    }

    /**
     * Same filter over the trigger list. If saveTriggerOldData has not run yet, the null check
     * makes it return an empty list.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerLightData() {
        mTriggerLightList.clear();
        if(triggerListEntities!=null&&triggerListEntities.size()!=0){
            for (int i = 0; i < triggerListEntities.size(); i++) {
                DeviceListEntity.DataEntity.ListEntity listEntity =triggerListEntities.get(i);
                if("light".equals(listEntity.getProductname())||"lnlight".equals(listEntity.getProductname())||"light_module".equals(listEntity.getProductname())){
                    mTriggerLightList.add(listEntity);
                }
            }
        }
        return mTriggerLightList;
    }
}
