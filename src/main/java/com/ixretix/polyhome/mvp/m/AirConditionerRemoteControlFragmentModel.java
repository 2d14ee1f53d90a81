/*
 * Model for the air-conditioner remote screen. sendControl and queryKey send RemoteSendCmd and
 * QueryRemoteKeyCmd through the shared NetDispatcher for the device in the device_sn argument.
 * updateInfraredKey turns each reported key number into an AirConditionEntity in mDataList.
 * addFooter, removeFooter, clear and updateInfraredKey keep any hint entry last, with key entries
 * ahead of it. loadData returns the live list itself, so these methods change what the caller
 * holds.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.mvp.p.fragment.AirConditionerRemoteControlFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.widget.PolyAirItemView;

import java.util.ArrayList;
import java.util.List;

public class AirConditionerRemoteControlFragmentModel extends BaseModel<AirConditionerRemoteControlFragmentPresenter> {
    private List<AirConditionEntity> mDataList = new ArrayList<>();
    /**
     * One footer instance is built in the constructor and reused, so addFooter puts back the same
     * object each time.
     */
    private AirConditionEntity mFooterData;

    public AirConditionerRemoteControlFragmentModel(AirConditionerRemoteControlFragmentPresenter presenter) {
        super(presenter);
        mFooterData = new AirConditionEntity(PolyAirItemView.Mode.AUTO, true, 32);
    }

    public List<AirConditionEntity> loadData() {
        return mDataList;
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public void sendControl(int num) {
        // Vibrates briefly before each send.
        VibrateUtil.vibrate(40L);
        String tcpJson = NetHelper.createTcpJson(
                KeyValueCreator.remoteControl(num + "",
                        getSn()),
                "RemoteSendCmd");
        NetDispatcher.getInstance().sendData(tcpJson);
    }

    public void queryKey() {
        final String tcpJson = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()), "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(tcpJson);

    }

    public void clear() {
        // Keeps at most the trailing hint entry: the last entry is taken off, all others are
        // dropped, and it is put back only if it is a hint. An empty list is left as is.
        if (mDataList.size() == 0) {
        } else {
            AirConditionEntity entity = mDataList.remove(mDataList.size() - 1);
            mDataList.clear();
            if (entity.isShowHint()) {
                mDataList.add(entity);
            }
        }

    }

    public void updateInfraredKey(int key) {
        AirConditionEntity entity;
        // Key ranges map to a mode and a temperature counted from 16. 42–58 is HOT (42→16, 58→32),
        // 59–75 is COLD (59→16, 75→32), and anything else is AUTO counted from 76 (76→16, 80→20).
        if (key >= 42 && key <= 58) {
            entity = new AirConditionEntity(PolyAirItemView.Mode.HOT, false, (key - 42) + 16);
        } else if (key >= 59 && key <= 75) {
            entity = new AirConditionEntity(PolyAirItemView.Mode.COLD, false, (key - 59) + 16);
        } else {
            entity = new AirConditionEntity(PolyAirItemView.Mode.AUTO, false, (key - 76) + 16);
        }
        if (mDataList.size() == 0) {
            mDataList.add(entity);
        } else {
            AirConditionEntity e = mDataList.get(mDataList.size() - 1);
            // Inserting at size-1 places the key entry just before the trailing hint, so the hint
            // stays last.
            if (e.isShowHint()) {
                mDataList.add(mDataList.size() - 1, entity);
            } else {
                mDataList.add(entity);
            }
        }
    }

    public void removeFooter() {
        if (mDataList.size() != 0) {
            AirConditionEntity entity = mDataList.get(mDataList.size() - 1);
            // Only a trailing hint is removed; key entries stay.
            if (entity.isShowHint()) {

                mDataList.remove(mDataList.size() - 1);
            }

        }
    }

    public void addFooter() {
        if (mDataList.size() == 0) {
            mDataList.add(mFooterData);
        } else {
            AirConditionEntity entity = mDataList.get(mDataList.size() - 1);
            if (!entity.isShowHint()) {
                mDataList.add(mFooterData);
            }
        }
    }
}
