/*
 * Holds eighteen button entries for a custom infrared remote and sends TCP commands for them
 * through NetDispatcher. initData fills the list once, numbering keys from the
 * "key_min_custom_key" argument. updateInfraredKey and setShowProperty then edit those same
 * entries in place, and getCustomKeyDataList returns that live list. sendControl and queryKey
 * build JSON with NetHelper.createTcpJson, using the device serial from the fragment arguments.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.mvp.p.fragment.InfraredCustomRemoteFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

public class InfraredCustomRemoteFragmentModel extends BaseModel<InfraredCustomRemoteFragmentPresenter> {
    /**
     * Entries created by initData; the adapter that receives it through getCustomKeyDataList sees
     * every later rename or visibility change.
     */
    private List<InfraredCustomLearnEntity> mDataList = new ArrayList<>();

    public InfraredCustomRemoteFragmentModel(InfraredCustomRemoteFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Each call appends eighteen more entries, so it should run once per model. Example: minKey
     * 100 gives keys 101 through 118, each named with the not_define string and with the show flag
     * false. If the argument is missing, minKey is -1 and the keys run 0 through 17.
     */
    public void initData() {
        int minKey = getMinKey();
        for (int i = 1; i <= 18; i++) {
            InfraredCustomLearnEntity entity = new InfraredCustomLearnEntity(getPresenter().getView().getString(R.string.not_define), minKey+i, false);
            mDataList.add(entity);
        }
    }

    public List<InfraredCustomLearnEntity> getCustomKeyDataList() {
        return mDataList;
    }

    public void sendControl(int key) {
        // A brief vibration gives tap feedback before the "RemoteSendCmd" packet is sent with the
        // key converted to a string.
        VibrateUtil.vibrate(40L);
        String params = NetHelper.createTcpJson(KeyValueCreator.remoteControl(key + "", getSn()), "RemoteSendCmd");
        NetDispatcher.getInstance().sendData(params);

    }

    public void queryKey() {
        String params = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()), "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(params);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    public void updateInfraredKey(int key, String name) {
        // Only the first entry with a matching key is renamed; an unknown key changes nothing.
        for(InfraredCustomLearnEntity entity : mDataList){
            if(entity.getKey() == key){
                entity.setName(name);
                break;
            }
        }
    }

    public void setShowProperty(boolean isShow) {
        for(InfraredCustomLearnEntity entity : mDataList){
            entity.setShow(isShow);
        }
    }

    public int getMinKey(){
        return getPresenter().getView().getArguments().getInt("key_min_custom_key", -1);
    }
}
