/*
 * Keeps the latest reported state of each air cleaner in a static map keyed by serial number and
 * announces each update on RxBus. receiveNewData writes to the map; getMaps, getDataBySn and
 * clearMap read or reset the same map.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.YXAirCleanerReadStateEntity;
import com.ixretix.polyhome.entity.event.YXAirCleanerUpdataEvent;

import java.util.HashMap;
import java.util.Map;

public class YXAirCleanerReadStateManager {


    private static YXAirCleanerReadStateManager intance= null;
    private static Map<String,YXAirCleanerReadStateEntity.DataEntity> maps=new HashMap<>();
    private YXAirCleanerReadStateManager(){

    }

    public static YXAirCleanerReadStateManager getInstance() {
        if (intance == null) {
            synchronized (YXAirCleanerReadStateManager.class){
                if (intance==null){
                    intance = new YXAirCleanerReadStateManager();
                }
            }
        }
        return intance;
    }

    /**
     * Stores the data under its serial number, replacing any earlier state for that device. The
     * event is sent after the put, so subscribers that read the map already find the new value.
     */
    public void receiveNewData(YXAirCleanerReadStateEntity entity){
        YXAirCleanerReadStateEntity.DataEntity data = entity.getData();
        String sn=data.getSn();
        maps.put(sn,data);
        RxBus.INSTANCE.send(new YXAirCleanerUpdataEvent(data,sn));
    }

    public Map<String, YXAirCleanerReadStateEntity.DataEntity> getMaps() {
        return maps;
    }

    public void clearMap(){
        maps.clear();
    }

    /**
     * Returns null for a serial number with no stored state.
     */
    public YXAirCleanerReadStateEntity.DataEntity getDataBySn(String sn) {
        return maps.containsKey(sn) ? maps.get(sn) : null;
    }
}
