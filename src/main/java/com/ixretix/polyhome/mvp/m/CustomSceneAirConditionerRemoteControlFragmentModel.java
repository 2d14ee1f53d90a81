/*
 * Keeps the list behind an air-conditioner remote screen and sends key presses and key queries
 * over the TCP dispatcher. sendControl and queryKey read the device serial from the fragment
 * arguments, build a payload with KeyValueCreator, wrap it as TCP JSON and hand it to
 * NetDispatcher. The list holds learned-key entries with showHint false and may end with one entry
 * whose showHint is true. clear, updateInfraredKey, removeFooter and addFooter each look only at
 * the last element to keep that hint entry at the end.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.polyhome.entity.AirConditionEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneAirConditionerRemoteControlFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.widget.PolyAirItemView;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneAirConditionerRemoteControlFragmentModel extends BaseModel<CustomSceneAirConditionerRemoteControlFragmentPresenter> {
    /**
     * loadData returns this same list object, so changes made here are visible to whoever holds
     * it.
     */
    private List<AirConditionEntity> mDataList = new ArrayList<>();
    /**
     * The one hint entry that addFooter appends; the same instance is reused on every call.
     */
    private AirConditionEntity mFooterData = new AirConditionEntity(PolyAirItemView.Mode.AUTO, true, 32);

    public CustomSceneAirConditionerRemoteControlFragmentModel(CustomSceneAirConditionerRemoteControlFragmentPresenter presenter) {
        super(presenter);
    }

    public List<AirConditionEntity> loadData() {
        return mDataList;
    }


    public String getSn() {
        // An absent "device_sn" argument yields an empty string.
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    /**
     * Vibrates for 40 ms and then sends the key number as a decimal string, so key 50 is sent as
     * "50".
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
     * Takes off the last entry, empties the list, and puts that entry back only if it is the hint
     * entry. An empty list is left unchanged.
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
     * Keys 42..58 become HOT and 59..75 become COLD, each shifted into 16..32. For example, key 50
     * gives HOT with 24 and key 59 gives COLD with 16. Any other key takes the AUTO branch with
     * key - 76 + 16, so 76 gives 16.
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

        // The new entry goes in front of a trailing hint entry so that the hint stays last;
        // otherwise it is appended.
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
     * Removes the last entry only when it is the hint entry; learned entries are never removed
     * here.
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
     * Appends the hint entry only when the list does not already end with one, so repeated calls
     * still leave a single hint at the end.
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
