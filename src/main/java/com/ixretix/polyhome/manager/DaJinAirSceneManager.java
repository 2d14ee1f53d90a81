/*
 * Holds two kinds of shared scene state in static fields behind a lazily created singleton:
 * trigger entities grouped by sn and then by inner address, and an ordered list of device actions
 * chosen for a scene. Trigger entities arrive through one onNewDataReceive overload and are read
 * back per sn. Scene entries arrive through the other overload, which replaces an entry with the
 * same action and sn instead of adding a second one. The list is then edited by index, summarised
 * into a short display string, and cleared by the caller. The replace step prefers the row stored
 * by setPosition, so that call decides which row an edited entry overwrites.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.DaJinAirSceneTriggerEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DaJinAirSceneManager {

    private static DaJinAirSceneManager instance;
    //key : sn, value : Map (key : inneraddr, value : DaJinAirSceneTriggerEntity)
    private static Map<String, Map<String,DaJinAirSceneTriggerEntity>> allMaps = new HashMap<>();
    /**
     * Holds only the inner map most recently created in onNewDataReceive; lookups go through
     * allMaps instead.
     */
    private Map<String,DaJinAirSceneTriggerEntity> addrMaps;
    /**
     * Static, so the selected scene entries are shared by all callers until clearSceneList empties
     * them.
     */
    private static List<SaveSceneEntity.ParamBean.DeviceBean> sceneList = new ArrayList<>();
    /**
     * Row index supplied by setPosition; -1 means no row is selected, so a matching entry is
     * replaced at the index where it was found.
     */
    private static int mPosition = -1;

    public static DaJinAirSceneManager getInstance(){
        if(instance == null){
            synchronized (DaJinAirSceneManager.class){
                if(instance == null)
                    instance = new DaJinAirSceneManager();
            }
        }
        return instance;
    }

    private DaJinAirSceneManager(){}

    /**
     * Files a trigger entity under its sn and inner address; a later entity with the same pair
     * replaces the earlier one.
     */
    public void onNewDataReceive(DaJinAirSceneTriggerEntity data){
        String addr = data.getInneraddr();
        String sn = data.getSn();

        if(allMaps.containsKey(sn)){
            allMaps.get(sn).put(addr,data);
        }else{
            // A TreeMap keeps each sn's addresses in sorted key order, so iterating the map from
            // getAddrMaps yields them sorted rather than in arrival order.
            addrMaps = new TreeMap<>();
            addrMaps.put(addr,data);
            allMaps.put(data.getSn(), addrMaps);
        }
    }

    /**
     * 根据sn获取到该sn的地址Maps;
     * @param sn
     * @return
     */
    public Map<String,DaJinAirSceneTriggerEntity> getAddrMaps(String sn){
        // An sn that has never been received gives null, not an empty map.
        if(allMaps.containsKey(sn))
            return allMaps.get(sn);
        return null;
    }

    /**
     * 清空所有Maps,该方法不应该经常调用
     */
    public void clearAllMaps(){
        allMaps.clear();
    }

    /**
     * 清空已经选择的场景数据
      */
    public void clearSceneList(){
        sceneList.clear();
    }

    /**
     * 得到已选择的场景列表
     * @return
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> getSceneList(){
        JLog.e("sceneList数量 ：" + sceneList.size());
        return sceneList ;
    }


    /**
     * 设置当前点击ListView的位置
     * @param position
     */
    public void setPosition(int position){
        if(position == -1){
            JLog.e("位置初始化成-1");
        }else {
            JLog.e("直接进来的位置  ："+  position);
        }
        mPosition = position;
    }

    /**
     * 保存新的数据
     * @param entity
     */
    public void onNewDataReceive(SaveSceneEntity.ParamBean.DeviceBean entity) {
        // Scans the whole list; if several entries match on action and sn, position ends on the
        // last one.
        boolean isExit = false;
        int position = -1;
        for(int i = 0; i < sceneList.size(); i++){
            SaveSceneEntity.ParamBean.DeviceBean bean = sceneList.get(i);
            if(bean.getAction().equals(entity.getAction()) && bean.getSn().equals(entity.getSn())){
                position = i;
                isExit = true;

                // The incoming entity takes over the delay time already stored on the matching
                // entry, so a delay set earlier is kept when the same action arrives again.
                entity.setDelaytime(bean.getDelaytime());
            }
        }

        for(SaveSceneEntity.ParamBean.DeviceBean bean : sceneList){
        }

        if(!isExit){
            sceneList.add(entity);
        }else {
            // When a row was picked with setPosition, that row is overwritten instead of the
            // matching one; for example a match at index 2 with mPosition 0 replaces index 0 and
            // leaves index 2 as it was.
            if (mPosition != -1) {
                sceneList.set(mPosition, entity);
            } else {
                sceneList.set(position, entity);
            }
        }

        JLog.e("sceneList数量 ：" + sceneList.size());
    }

    /**
     * 删除单个场景数据
     * @param position
     */
    public List<SaveSceneEntity.ParamBean.DeviceBean> deleteSingleData(int position) {
        // An empty list gives null rather than the list.
        if(sceneList == null || sceneList.size() == 0)
            return null;
        // Removes by object, so the first entry equal to the one at position is the one taken out.
        sceneList.remove(sceneList.get(position));
        return sceneList;
    }

    /**
     * 修改已保存好的场景数据
     * @param index
     * @param value
     */
    public void updateData(int position, int index, String value){
        if(sceneList == null || sceneList.size() == 0){
            return;
        }

        SaveSceneEntity.ParamBean.DeviceBean bean = sceneList.get(position);

        // The key is stored as the decimal text of index, e.g. index 3 becomes "3".
        bean.setKey(index + "");
        bean.setDelaytime(value);

    }

    /**
     * 修改已保存好的场景数据
     * @param position
     */
    public void updateData(int position, boolean isChecked){
        if(sceneList == null || sceneList.size() == 0)
            return;

        SaveSceneEntity.ParamBean.DeviceBean bean = sceneList.get(position);
        // Unchecking also resets the delay to "0", while checking leaves the stored delay
        // unchanged.
        if(isChecked) {
            bean.setState("true");
        }else {
            bean.setState("false");
            bean.setDelaytime("0");
        }
    }

    /**
     * 获得场景跳转时候的 单个名称
     * @return
     */
    public String getSceneShowName() {
        if(sceneList == null || sceneList.size() == 0){
            return "";
        }
        String show;
        StringBuilder builder = new StringBuilder();

        // At most three actions are shown; from four entries on, the first three are followed by
        // "...", e.g. five actions give three lines and then "...".
        if(sceneList.size() >= 4){
            for(int i = 0; i < 3; i++){
                builder.append(sceneList.get(i).getAction() + "\n");
            }
            builder.append("...");
        }else {
            for(int i = 0; i < sceneList.size(); i++){
                builder.append(sceneList.get(i).getAction() + "\n");
            }

        }
        // trim drops the trailing newline left by the last appended action when fewer than four
        // are listed.
        show = builder.toString().trim();
        return show;
    }

    /**
     * Routes an edited entry through the same replace-or-add logic used for a newly received one.
     */
    public void sceneEditDataReceive(SaveSceneEntity.ParamBean.DeviceBean saveDeviceBean){
        if(sceneList != null){
             onNewDataReceive(saveDeviceBean);
        }
    }

    public String sceneEditShowName(List<DeviceListEntity.DataEntity.ListEntity> item){
        StringBuilder builder = new StringBuilder();
        List<DaJinAirSceneTriggerEntity> datas = new ArrayList<>();

        for(DeviceListEntity.DataEntity.ListEntity data : item){
            // Each device's value field is parsed as JSON into a trigger entity; only its inner
            // address is used below.
            DaJinAirSceneTriggerEntity entity = GsonUtils.fromJson(data.getValue(), DaJinAirSceneTriggerEntity.class);
            datas.add(entity);
        }

        // Same truncation rule as getSceneShowName: three addresses plus "..." once there are four
        // or more.
        if(datas.size() >= 4){
            for(int i = 0; i < 3; i++){
                builder.append(datas.get(i).getInneraddr() + "\n");
            }
            builder.append("...");
        }else {
            for(int i = 0; i < datas.size(); i++){
                builder.append(datas.get(i).getInneraddr() + "\n");
            }

        }
        return builder.toString().trim();
    }
}
