/*
 * Holds the trigger devices shown by the scene-effect fragment and forwards discovery-trigger
 * events to the presenter. getTriggerList rebuilds the list from CustomSceneManager, with every
 * state reset to "1". upDateTriggerList then changes the state of one entry in that list, so it
 * only finds entries after getTriggerList has run. getRealWeek converts a single week-day code.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.event.DiscoveryTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectFragmentPresenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CustomSceneEffectFragmentModel extends BaseModel<CustomSceneEffectFragmentPresenter> {

    public CustomSceneEffectFragmentModel(CustomSceneEffectFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Copy-on-write, so looping over the list while it is being cleared or filled does not throw
     * ConcurrentModificationException.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> mTriggerList = new CopyOnWriteArrayList<>();
    private DiscoveryTriggerEvent mDiscoveryTriggerEvent;

    /**
     * 更新设备探测器数据
     *
     * @param event
     */
    public void updateDiscoveryTriggerData(DiscoveryTriggerEvent event) {
        // The last event is kept, and the presenter is told at once.
        mDiscoveryTriggerEvent = event;
        getPresenter().discoveryTriggerDataUpdated(mDiscoveryTriggerEvent);
    }

    /**************************************时间转换************************************/

    public String getRealWeek(String week) {
        // 将"1"-"7"映射为"2"-"7"、"1"，其它值返回空串
        String docWeek = "";

        // A switch on a null String throws NullPointerException. Example: "7" gives "1", and "0"
        // falls through to "".
        switch (week) {
            case "1":

                docWeek = "2";
                break;
            case "2":

                docWeek = "3";
                break;
            case "3":

                docWeek = "4";
                break;
            case "4":

                docWeek = "5";
                break;
            case "5":

                docWeek = "6";
                break;
            case "6":

                docWeek = "7";
                break;
            case "7":

                docWeek = "1";
                break;
        }
        return docWeek;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerList() {
        // Cleared first so that repeated calls do not duplicate entries.
        mTriggerList.clear();
        List<DeviceListEntity.DataEntity.ListEntity> tempList = CustomSceneManager.getInstance().getTriggerList();
        for (DeviceListEntity.DataEntity.ListEntity entity : tempList) {
            // setState changes the element objects taken from the manager's list, not copies made
            // here.
            entity.setState("1");
            mTriggerList.add(entity);
        }
        return mTriggerList;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> upDateTriggerList(SaveSceneEntity.ParamBean.TriggerBean triggerBean) {
        for (DeviceListEntity.DataEntity.ListEntity entity : mTriggerList) {
            // Matches on both serial and way, and only the first match is updated. A null serial
            // or way in triggerBean throws.
            if (triggerBean.getSn().equals(entity.getSn()) && triggerBean.getWay().equals(entity.getWay())) {
                entity.setState(triggerBean.getState());
                break;
            }
        }
        // The same list instance is returned, whether or not an entry matched.
        return mTriggerList;
    }
}
