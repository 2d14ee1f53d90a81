/*
 * Sorts a user's chosen devices into scene actions and scene triggers by product name, and keeps
 * the results for later screens. Callers store the selection with saveChoosedDevicesList, then
 * call processDeviceData and processTriggerData, which filter it against the name lists built by
 * initDeviceList and initTriggerList. The getters and the light filters then read the stored
 * results from the one shared singleton. The process methods read the name lists without building
 * them, so one of getDeviceProductNameList, getTriggerProductNameList or the isContains checks
 * must have run first.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneManager {
    public static final String INTELLIGNETLOCK = "intelligentlock";
    public static final String SMOKEDETECTOR = "smokedetector";
    public static final String YALELOCK = "yalelock";
    public static final String DIMMERSWITCH = "dimmerswitch";
    public static final String SPEECHLOCK = "speechlock";
    public static final String SCCURTAIN = "sccurtain";
    public static final String YODARMUSIC = "yodarmusic";
    public static final String LANSHETOUCH = "lanshetouch";
    public static final String WARSINGAL = "warsignal";
    public static final String DYCURTAIN = "dycurtain";
    public static final String TEMANDHUMSENSOR = "temandhumsensor";
    public static final String INFRAREDDETECTOR = "infrareddetector";
    public static final String YX_AIR_CLEANER = "yxaircleaner";
    public static final String DA_IKIN_CONDITIONER = "daikinconditioner";
    public static final String AUXDIO_MUSIC = "auxdiomusic";
    public static final String LNLIGHTPANEL = "lnlightpanel";
    public static final String LIGHTPANEL = "lightpanel";
    public static final String ONCLICKTRIGGER = "onclicktrigger";
    public static final String LOCKTRIGGER = "locktrigger";
    public static final String NATIVETRIGGER = "nativetrigger";
    public static final String HOMETRIGGER = "hometrigger";
    public static final String PERIODICALTRIGGER = "periodicaltrigger";
    public static final String PANELSCENETRIGGER = "panelsencetrigger";
    public static final String PANEL12 = "panel12";
    public static final String PANEL4 = "panel4";
    public static final String NIGHTLIGHT = "nightlight";
    public static final String WALLLIGHT = "walllight";
    public static final String REMOTEFORWARD = "remoteforward";
    public static final String DISCOVERY = "discovery";
    public static final String PHONE = "phone";
    public static final String SOCKET = "socket";
    public static final String LIGHT = "light";
    public static final String LNLIGHT = "lnlight";
    public static final String LE_CAMERA = "le_camera";
    public static final String DOOR = "door";
    public static final String LIGHTMODULE = "light_module";
    public static final String CURTAIN = "curtain";

    /**
     * Holds the trigger subset. processTriggerData fills it and saveTriggerDevicesList replaces
     * it, so whichever ran last decides what the getters see.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mTriggerList;
    private List<DeviceListEntity.DataEntity.ListEntity> mDevicesList;
    /**
     * The input selection, set only by saveChoosedDevicesList. Neither process method checks it
     * for null, so it must be saved before either is called.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mChoosedDeviceList;
    /**
     * Reused output buffers. Each call of getDeviceLightData or getTriggerLightData clears and
     * refills the same object, so a list returned earlier changes with it.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mDeviceLightList =new ArrayList<>();
    private List<DeviceListEntity.DataEntity.ListEntity> mTriggerLightList= new ArrayList<>();
    /**
     * Built lazily by the init methods and rebuilt on every call that uses them.
     */
    private List<String> deviceProductNameList;
    private List<String> triggerProductNameList;

    private CustomSceneManager() {
    }

    /**
     * Double-checked lazy singleton, so every screen shares the same selection and result lists.
     */
    public static CustomSceneManager getInstance() {
        if (sSelf == null) {
            synchronized (CustomSceneManager.class) {
                if (sSelf == null) {
                    sSelf = new CustomSceneManager();
                }
            }
        }
        return sSelf;
    }
    private static CustomSceneManager sSelf;

    /**
     * 可作为场景执行设备的产品名
     */
    private void initDeviceList() {
        // Rebuilds the action list with 20 distinct names. Because no name repeats, the filters
        // add each matching device at most once.
        if (deviceProductNameList == null) {
            deviceProductNameList = new ArrayList<>();
        } else {
            deviceProductNameList.clear();
        }
        deviceProductNameList.clear();
        deviceProductNameList.add(SOCKET);
        deviceProductNameList.add(LIGHT);
        deviceProductNameList.add(LNLIGHT);
        deviceProductNameList.add(CURTAIN);
        deviceProductNameList.add(SCCURTAIN);
        deviceProductNameList.add(DIMMERSWITCH);
        deviceProductNameList.add(WALLLIGHT);
        deviceProductNameList.add(WARSINGAL);
        deviceProductNameList.add(PHONE);
        deviceProductNameList.add(REMOTEFORWARD);
        deviceProductNameList.add(YODARMUSIC);
        deviceProductNameList.add(LANSHETOUCH);
        deviceProductNameList.add(LE_CAMERA);
        deviceProductNameList.add(YX_AIR_CLEANER);
        deviceProductNameList.add(DA_IKIN_CONDITIONER);
        deviceProductNameList.add(AUXDIO_MUSIC);
        deviceProductNameList.add(LNLIGHTPANEL);
        deviceProductNameList.add(LIGHTPANEL);
        deviceProductNameList.add(DYCURTAIN);
        deviceProductNameList.add(LIGHTMODULE);
    }

    /**
     * 可作为场景触发器的产品名
     */
    private void initTriggerList() {
        // Rebuilds the trigger list with 12 distinct names. light, lnlight and light_module are
        // also in the action list, so a light can be both a trigger and an action.
        if (triggerProductNameList == null) {
            triggerProductNameList = new ArrayList<>();
        } else {
            triggerProductNameList.clear();
        }
        triggerProductNameList.add(DOOR);
        triggerProductNameList.add(NIGHTLIGHT);
        triggerProductNameList.add(DISCOVERY);
        triggerProductNameList.add(INFRAREDDETECTOR);
        triggerProductNameList.add(SMOKEDETECTOR);
        triggerProductNameList.add(INTELLIGNETLOCK);
        triggerProductNameList.add(SPEECHLOCK);
        triggerProductNameList.add(YALELOCK);
        triggerProductNameList.add(TEMANDHUMSENSOR);
        triggerProductNameList.add(LIGHT);
        triggerProductNameList.add(LNLIGHT);
        triggerProductNameList.add(LIGHTMODULE);
    }

    /**
     * Returns the live field, not a copy. Edits made by a caller are lost at the next rebuild.
     */
    public List<String> getDeviceProductNameList() {
        initDeviceList();
        return deviceProductNameList;
    }

    public List<String> getTriggerProductNameList() {
        initTriggerList();
        return triggerProductNameList;
    }

    /**
     * Returns true as soon as any chosen device's product name is in the action list. An empty
     * selection gives false. For example, [socket, door] gives true through socket, and [door]
     * alone gives false.
     */
    public boolean isContainsThisDeviceProductName(List<DeviceListEntity.DataEntity.ListEntity> mChoosedDeviceList) {
        if (mChoosedDeviceList.size() == 0) {
            return false;
        }
        initDeviceList();
        initTriggerList();
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < mChoosedDeviceList.size(); i++) {
            tempList.add(mChoosedDeviceList.get(i).getProductname());

        }
        // Both branches test the same pairs and give the same answer. The size check only swaps
        // which list drives the outer loop.
        if (tempList.size() > deviceProductNameList.size()) {
            for (int i = 0; i < deviceProductNameList.size(); i++) {

                for (int j = 0; j < tempList.size(); j++) {
                    if (deviceProductNameList.get(i).equals(tempList.get(j))) {
                        return true;
                    }
                }
            }
        } else {
            for (int i = 0; i < tempList.size(); i++) {
                for (int j = 0; j < deviceProductNameList.size(); j++) {
                    if (tempList.get(i).equals(deviceProductNameList.get(j))) {
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * The trigger version of the check. [curtain, door] gives true through door, and [curtain]
     * alone gives false.
     */
    public boolean isContainsThisTriggerProductName(List<DeviceListEntity.DataEntity.ListEntity> mChoosedDeviceList) {
        if (mChoosedDeviceList.size() == 0) {
            return false;
        }
        initDeviceList();
        initTriggerList();
        List<String> tempList = new ArrayList<>();
        for (int i = 0; i < mChoosedDeviceList.size(); i++) {
            tempList.add(mChoosedDeviceList.get(i).getProductname());
        }
        if (tempList.size() > triggerProductNameList.size()) {
            for (int i = 0; i < triggerProductNameList.size(); i++) {
                for (int j = 0; j < tempList.size(); j++) {
                    if (triggerProductNameList.get(i).equals(tempList.get(j))) {
                        return true;
                    }
                }
            }
        } else {
            for (int i = 0; i < tempList.size(); i++) {
                for (int j = 0; j < triggerProductNameList.size(); j++) {
                    if (tempList.get(i).equals(triggerProductNameList.get(j))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Needs mChoosedDeviceList saved and deviceProductNameList already built. It clears
     * mDevicesList in place, so a list handed to saveDevicesList is emptied and refilled.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> processDeviceData() {
        if (mDevicesList == null) {
            mDevicesList = new ArrayList<>();
        } else {
            mDevicesList.clear();
        }
        // Both branches keep the same devices but in a different order. With 25 chosen devices
        // (more than 20 names), results are grouped in action-list order, so all sockets come
        // before all lights. With 3 devices, they keep the selection's order.
        if (mChoosedDeviceList.size() > deviceProductNameList.size()) {

            for (int i = 0; i < deviceProductNameList.size(); i++) {
                for (int j = 0; j < mChoosedDeviceList.size(); j++) {
                    if (deviceProductNameList.get(i).equals(mChoosedDeviceList.get(j).getProductname())) {
                        mDevicesList.add(mChoosedDeviceList.get(j));
                    }
                }
            }
            return mDevicesList;
        } else {

            for (int i = 0; i < mChoosedDeviceList.size(); i++) {
                String productname = mChoosedDeviceList.get(i).getProductname();
                for (int j = 0; j < deviceProductNameList.size(); j++) {
                    if (deviceProductNameList.get(j).equals(productname)) {
                        mDevicesList.add(mChoosedDeviceList.get(i));
                    }
                }
            }

            return mDevicesList;
        }
    }

    /**
     * Mirrors processDeviceData against the 12 trigger names. It needs triggerProductNameList
     * built first and clears a list saved by saveTriggerDevicesList in place.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> processTriggerData() {
        if (mTriggerList == null) {
            mTriggerList = new ArrayList<>();
        }else{
            mTriggerList.clear();
        }
        // Past 12 chosen devices, results follow trigger-list order, with doors before locks.
        // Otherwise they keep the selection's order.
        if(mChoosedDeviceList.size()>triggerProductNameList.size()){
            for(int i= 0 ;i<triggerProductNameList.size();i++){
                for(int j = 0 ;j<mChoosedDeviceList.size();j++){
                    if(triggerProductNameList.get(i).equals(mChoosedDeviceList.get(j).getProductname())){
                        mTriggerList.add(mChoosedDeviceList.get(j));
                    }
                }
            }
            return mTriggerList;
        }else{
            for(int i= 0 ;i<mChoosedDeviceList.size();i++){
                String productname = mChoosedDeviceList.get(i).getProductname();
                for(int j = 0 ;j<triggerProductNameList.size();j++){
                    if(triggerProductNameList.get(j).equals(productname)){
                        mTriggerList.add(mChoosedDeviceList.get(i));
                    }
                }
            }
            return mTriggerList;
        }
    }

    /**
     * Keeps the caller's list object, so later changes by the caller show up in the process
     * methods.
     */
    public void saveChoosedDevicesList(List<DeviceListEntity.DataEntity.ListEntity> list) {
        this.mChoosedDeviceList = list;
    }

    public void saveTriggerDevicesList(List<DeviceListEntity.DataEntity.ListEntity> list) {
        this.mTriggerList = list;
    }

    public void saveDevicesList(List<DeviceListEntity.DataEntity.ListEntity> list) {
        this.mDevicesList = list;
    }

    /**
     * Treats a missing list as empty, so callers can read the size before any processing.
     */
    public int getDeviceDataSize() {
        if (mDevicesList == null || mDevicesList.size() == 0) {
            return 0;
        } else {
            return mDevicesList.size();
        }
    }
    /**
     * Logs the whole trigger list on every call, including when it is null.
     */
    public int getTriggerDataSize() {
        if (mTriggerList == null || mTriggerList.size() == 0) {
            JLog.e("mTriggerList:"+ mTriggerList);
            return 0;
        } else {
            JLog.e("mTriggerList:"+ mTriggerList.toString());
            return mTriggerList.size();
        }
    }
    /**
     * Picks the light, lnlight and light_module entries out of the action results. For [socket,
     * light, lnlight] it returns [light, lnlight], and with no results it returns the empty
     * buffer.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceLightData(){
        mDeviceLightList.clear();
        if (mDevicesList == null || mDevicesList.size() == 0) {
            return mDeviceLightList;
        } else {
            for(DeviceListEntity.DataEntity.ListEntity listEntity:mDevicesList){
                if(LIGHT.equals(listEntity.getProductname())||LNLIGHT.equals(listEntity.getProductname())||LIGHTMODULE.equals(listEntity.getProductname())){
                    mDeviceLightList.add(listEntity);
                }
            }
            return mDeviceLightList;
        }
    }
    /**
     * Applies the same three-name light filter to the trigger results.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerLightData(){
        mTriggerLightList.clear();
        if (mTriggerList == null || mTriggerList.size() == 0) {
            return mTriggerLightList;
        } else {
            for(DeviceListEntity.DataEntity.ListEntity listEntity:mTriggerList){
                if(LIGHT.equals(listEntity.getProductname())||LNLIGHT.equals(listEntity.getProductname())||LIGHTMODULE.equals(listEntity.getProductname())){
                    mTriggerLightList.add(listEntity);
                }
            }
            return mTriggerLightList;
        }
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerList() {
        return mTriggerList;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getDevicesList() {
        return mDevicesList;
    }

    /**
     * Empties the four result lists in place but keeps the objects. Lists that were returned or
     * saved earlier become empty as well. The selection and the name lists are left as they were.
     */
    public void clearTriggerAndDevices(){
        if(mTriggerList!=null&&mTriggerList.size()>0){
            mTriggerList.clear();
        }
        if(mDevicesList!=null&&mDevicesList.size()>0){
            mDevicesList.clear();
        }
        if(mDeviceLightList!=null&&mDeviceLightList.size()>0){
            mDeviceLightList.clear();
        }
        if(mTriggerLightList!=null&&mTriggerLightList.size()>0){
            mTriggerLightList.clear();
        }
    }
}
