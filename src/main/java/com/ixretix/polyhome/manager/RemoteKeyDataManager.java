/*
 * Holds a list of remote-control key entries behind a lazily created singleton. Entries are
 * appended, edited in place by position and removed by index. The list is an instance field
 * created on the first saveData call, so before that every read and edit finds no list and returns
 * null or does nothing.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;

import java.util.ArrayList;
import java.util.List;

public class RemoteKeyDataManager {
    private List<RemoteDeviceTempEntity.ParamBean.DeviceBean> remoteKeyList;
    private static RemoteKeyDataManager sSelf;

    public static RemoteKeyDataManager getInstance() {
        if (sSelf == null) {
            synchronized (RemoteKeyDataManager.class) {
                if (sSelf == null) {
                    sSelf = new RemoteKeyDataManager();
                }
            }
        }
        return sSelf;
    }
    /**
     * Appends without any duplicate check, so saving the same entry twice stores it twice.
     */
    public void saveData(RemoteDeviceTempEntity.ParamBean.DeviceBean remoteKeyData){
        if(remoteKeyList == null){
            remoteKeyList = new ArrayList<>();
        }
        remoteKeyData.getKey();
        remoteKeyList.add(remoteKeyData);
    }

    /**
     * Null both before the first save and after the list is emptied; otherwise the live list is
     * returned.
     */
    public List<RemoteDeviceTempEntity.ParamBean.DeviceBean> getRemoteKeyData(){
        if(remoteKeyList == null || remoteKeyList.size() == 0){
            return null;
        }
        return remoteKeyList;
    }

    public void clearList(){
        if(remoteKeyList!=null) {
            remoteKeyList.clear();
        }
    }

    /**
     * Returns null when there is nothing to remove. On a non-empty list an out-of-range index
     * throws, and removal by object takes out the first equal element.
     */
    public List<RemoteDeviceTempEntity.ParamBean.DeviceBean> deleteRemoteKey(int i){
        List<RemoteDeviceTempEntity.ParamBean.DeviceBean> deviceBeanList = null;
        if(remoteKeyList==null || remoteKeyList.size() == 0){
            return deviceBeanList;
        }else{
            RemoteDeviceTempEntity.ParamBean.DeviceBean deviceBean = remoteKeyList.get(i);
            remoteKeyList.remove(deviceBean);
            return remoteKeyList;
        }

    }

    /**
     * Silently ignored when the list is missing or empty; otherwise only the entry's switch flag
     * changes.
     */
    public void updateData(int position,boolean isOpen){
        if(remoteKeyList ==null || remoteKeyList.size()==0){
        }else{
            RemoteDeviceTempEntity.ParamBean.DeviceBean deviceBean = remoteKeyList.get(position);
            deviceBean.setSwitchButtonOpen(isOpen);
        }

    }

    /**
     * Sets both the picker index and its text value on the entry at position; an empty or missing
     * list leaves everything unchanged.
     */
    public void updateData(int position,int index,String newData){
        if(remoteKeyList ==null || remoteKeyList.size()==0){

        }else{
            RemoteDeviceTempEntity.ParamBean.DeviceBean deviceBean = remoteKeyList.get(position);
            deviceBean.setIndex(index);
            deviceBean.setPickerData(newData);
        }

    }
}
