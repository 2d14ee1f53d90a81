/*
 * Drives the edit view of an air-conditioner remote: it sends key presses and key queries over TCP
 * and holds the list of learned keys shown on screen. Every command reads the serial under
 * "device_sn" from the fragment arguments, turns a KeyValueCreator payload into TCP JSON and
 * passes it to NetDispatcher. Learned entries have showHint false, and at most one hint entry with
 * showHint true sits at the end. The list methods check only the final element to keep that order.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditAirConditionerRemoteControlFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.widget.PolyAirItemView;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEditAirConditionerRemoteControlFragmentModel extends BaseModel<CustomSceneEditAirConditionerRemoteControlFragmentPresenter> {
    /**
     * Handed out as is by loadData, so edits here and by the caller affect one shared list.
     */
    private List<AirConditionEntity> mDataList = new ArrayList<>();
    /**
     * The trailing hint entry; addFooter appends this one object rather than a new one.
     */
    private AirConditionEntity mFooterData = new AirConditionEntity(PolyAirItemView.Mode.AUTO, true, 32);

    public CustomSceneEditAirConditionerRemoteControlFragmentModel(CustomSceneEditAirConditionerRemoteControlFragmentPresenter presenter) {
        super(presenter);
    }

    public List<AirConditionEntity> loadData() {
        return mDataList;
    }


    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    /**
     * Each press vibrates for 40 ms first, and the key then travels as its decimal text, for
     * example 63 becomes "63".
     */
    public void sendControl(int key) {
        VibrateUtil.vibrate(40L);
        KeyValuePair remoteControl = KeyValueCreator.remoteControl(key + "", getSn());
        String json = NetHelper.createTcpJson(remoteControl, "RemoteSendCmd");
        NetDispatcher.getInstance().sendData(json);
    }

    public void queryKey() {
        KeyValuePair keyValuePair = KeyValueCreator.queryBySn(getSn());
        String json = NetHelper.createTcpJson(keyValuePair, "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(json);
    }

    /**
     * Keeps at most the hint entry: the last element is taken out, everything else is cleared, and
     * that element returns only if its showHint is true.
     */
    public void clear() {
        if (mDataList.size() == 0) {
            return;
        } else {
            AirConditionEntity dataEntity = mDataList.remove(mDataList.size() - 1);
            mDataList.clear();
            if (dataEntity.isShowHint()) {
                mDataList.add(dataEntity);
            }
        }
    }


    /**
     * Keys 42..58 map to HOT and 59..75 to COLD, each offset into 16..32. For example, key 58
     * gives HOT with 32 and key 70 gives COLD with 27. Every other key falls to AUTO with key - 76
     * + 16, so key 80 gives 20.
     */
    public void updateInfraredKey(int actuallyKey) {
        AirConditionEntity infraredKey;
        if (actuallyKey >= 42 && actuallyKey <= 58) {
            infraredKey = new AirConditionEntity(PolyAirItemView.Mode.HOT, false, actuallyKey - 42 + 16);
        } else if (actuallyKey >= 59 && actuallyKey <= 75) {
            infraredKey = new AirConditionEntity(PolyAirItemView.Mode.COLD, false, actuallyKey - 59 + 16);
        } else {
            infraredKey = new AirConditionEntity(PolyAirItemView.Mode.AUTO, false, actuallyKey - 76 + 16);
        }

        // Inserting at size - 1 places the entry just before the hint entry; without a hint entry
        // it goes at the end.
        if (mDataList.size() == 0) {
            mDataList.add(infraredKey);
        } else {
            AirConditionEntity footerData = mDataList.get(mDataList.size() - 1);
            if (footerData.isShowHint()) {
                mDataList.add(mDataList.size() - 1, infraredKey);
            } else {
                mDataList.add(infraredKey);
            }
        }
    }

    /**
     * Only a trailing hint entry is removed; a list ending in a learned key stays as it is.
     */
    public void removeFooter() {
        if (mDataList.size() == 0) {
            return;
        } else {
            AirConditionEntity footerData = mDataList.get(mDataList.size() - 1);
            if (footerData.isShowHint()) {
                mDataList.remove(mDataList.size() - 1);
            }
        }
    }

    /**
     * Skips the append when the last element is already the hint entry, so the hint never appears
     * twice in a row at the end.
     */
    public void addFooter() {
        if (mDataList.size() == 0) {
            mDataList.add(mFooterData);
        } else {
            AirConditionEntity footerData = mDataList.get(mDataList.size() - 1);
            if (footerData.isShowHint()) {
                return;
            }
            mDataList.add(mFooterData);
        }
    }
}
