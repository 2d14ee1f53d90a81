/*
 * Keeps eighteen custom infrared key slots for a device and sends the remote key query for its
 * serial. initData must run once before the list is used. After that, updateInfraredKey renames
 * slots by key number and setShowProperty sets every slot's show flag.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.lib2.others.KeyValuePair;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditInfraredCustomRemoteFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEditInfraredCustomRemoteFragmentModel extends BaseModel<CustomSceneEditInfraredCustomRemoteFragmentPresenter> {

    private List<InfraredCustomLearnEntity> mDataList = new ArrayList<>();


    public CustomSceneEditInfraredCustomRemoteFragmentModel(CustomSceneEditInfraredCustomRemoteFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Slot keys run from minKey + 1 to minKey + 18, so a minimum of 100 gives keys 101 to 118.
     * Each slot starts with the not-defined label and show false. Entries are appended without
     * clearing, so a second call doubles the list to 36.
     */
    public void initData() {
        int minKey = getMinKey();
        for (int i = 1; i <= 18; i++) {
            InfraredCustomLearnEntity customData = new InfraredCustomLearnEntity(getPresenter().getView().getString(R.string.not_define), minKey + i, false);
            mDataList.add(customData);
        }
    }

    public List<InfraredCustomLearnEntity> getCustomKeyDataList() {
        return mDataList;
    }


    public void queryKey() {
        KeyValuePair keyValuePair = KeyValueCreator.queryBySn(getSn());
        String json = NetHelper.createTcpJson(keyValuePair, "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(json);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    /**
     * Renames only the first slot whose key matches; a key outside the slots changes nothing.
     */
    public void updateInfraredKey(int actuallyKey, String name) {
        for (InfraredCustomLearnEntity entity : mDataList) {
            if (entity.getKey() == actuallyKey) {
                entity.setName(name);
                break;
            }
        }
    }

    public void setShowProperty(boolean property) {
        // Applies one flag to every slot; with an empty list, before initData, it does nothing.
        for (InfraredCustomLearnEntity entity : mDataList) {
            entity.setShow(property);
        }
    }

    public int getMinKey() {
        // Falls back to -1 when the argument is absent, which makes the slot keys 0 to 17.
        return getPresenter().getView().getArguments().getInt("key_min_custom_key", -1);
    }

}
