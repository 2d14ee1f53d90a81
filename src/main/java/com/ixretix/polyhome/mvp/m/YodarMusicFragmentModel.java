/*
 * Serves the music fragment's presenter. The serial number and way from the fragment's arguments
 * locate the device record, which gives the title and data. getDeviceState sends a "YodarQueryCmd"
 * query over TCP. getStateEntity searches the state list held by YodarStateManger for a matching
 * serial number, and sendData forwards prepared strings to NetDispatcher unchanged.
 */
package com.ixretix.polyhome.mvp.m;

import android.text.TextUtils;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.YodarStateEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.YodarStateManger;
import com.ixretix.polyhome.mvp.p.fragment.YodarMusicFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.List;

public class YodarMusicFragmentModel extends BaseModel<YodarMusicFragmentPresenter> {

    public YodarMusicFragmentModel(YodarMusicFragmentPresenter presenter) {
        super(presenter);

    }

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public String getTitle() {
        // Returns "" when no record matches. Otherwise it prefers the user-set name and falls back
        // to the product name when the name is empty.
        DeviceListEntity.DataEntity.ListEntity entity = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
        if (entity == null) {
            return "";
        }
        return TextUtils.isEmpty(entity.getName()) ? entity.getProductname() : entity.getName();
    }

    /**
     * 获取传来的way
     *
     * @return way
     */
    public String getWay() {
        // No default value, so this is null when the argument is absent.
        return getPresenter().getView().getArguments().getString("device_way");
    }

    /**
     * 获取传来的SN
     *
     * @return sn
     */
    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }


    /**
     * 获取传递过来的Entity
     *
     * @return entity
     */
    public DeviceListEntity.DataEntity.ListEntity getData() {
        // Same lookup as getTitle; null when nothing matches.
        return DeviceDataManager.getInstance().getDeviceDataBySnAndWay(getSn(), getWay());
    }


    /**
     * 向服务器、设备发送数据
     *
     * @param data 数据
     */
    public void sendData(String data) {
        NetDispatcher.getInstance().sendData(data);
    }


    /**
     * Linear search of the cached state list that returns the first entry whose SN equals the
     * given one, or null when the list is empty or nothing matches. For example, with entries "A"
     * and "B" and sn "B", the second iteration returns the "B" entry. Every comparison is logged.
     */
    public YodarStateEntity.DataEntity getStateEntity(String sn) {
        List<YodarStateEntity.DataEntity> mYodarStateList = YodarStateManger.getInstance().getmYodarStateList();
        JLog.e("list.size()" + mYodarStateList.size());
        if (mYodarStateList.size() > 0 && mYodarStateList != null) {
            for (int i = 0; i < mYodarStateList.size(); i++) {
                YodarStateEntity.DataEntity dataEntity = mYodarStateList.get(i);
                JLog.e("缓存中sn :" + dataEntity.getSn().toString());
                JLog.e("本页面SN :" + sn);
                if (dataEntity.getSn().equals(sn)) {
                    return dataEntity;
                }
            }
        }
        return null;
    }

    public void getDeviceState() {
        // The payload is built by KeyValueCreator.speechLockCheckCode from the current SN. The
        // reply is not handled here, and getStateEntity only reads what YodarStateManger already
        // holds.
        String tcp = NetHelper.createTcpJson(KeyValueCreator.speechLockCheckCode(getSn()), "YodarQueryCmd");
        NetDispatcher.getInstance().sendData(tcp);
    }
}
