/*
 * Keeps the 18 custom key slots for an infrared remote in a custom scene and sends the TCP query
 * for that remote's learned keys. initData must run before getCustomKeyDataList returns anything,
 * because the list starts empty and only initData fills it. Slot keys are numbered consecutively
 * from the "key_min_custom_key" argument. updateInfraredKey and setShowProperty then change those
 * same entries in place.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneInfraredCustomRemoteFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneInfraredCustomRemoteFragmentModel extends BaseModel<CustomSceneInfraredCustomRemoteFragmentPresenter> {

    /**
     * The presenter gets this exact list from getCustomKeyDataList, so later renames and
     * visibility changes reach it without a new fetch.
     */
    private List<InfraredCustomLearnEntity> mDataList = new ArrayList<>();

    public CustomSceneInfraredCustomRemoteFragmentModel(CustomSceneInfraredCustomRemoteFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * Keys run from minKey+1 to minKey+18. For example, minKey 100 gives keys 101 through 118, and
     * a missing argument (-1) gives keys 0 through 17. Every slot starts with the "not defined"
     * label and with show set to false.
     */
    public void initData() {
        int minKey = getMinKey();
        for (int index = 1; index <= 18; index++) {
            InfraredCustomLearnEntity entity = new InfraredCustomLearnEntity(getPresenter().getView().getString(R.string.not_define), minKey + index, false);
            mDataList.add(entity);
        }
    }

    public List<InfraredCustomLearnEntity> getCustomKeyDataList() {
        return mDataList;
    }

    public void queryKey() {
        String data = NetHelper.createTcpJson(KeyValueCreator.queryBySn(getSn()), "QueryRemoteKeyCmd");
        NetDispatcher.getInstance().sendData(data);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("device_sn", "");
    }

    /**
     * Only the first slot with a matching key is renamed. An unknown key leaves the list
     * unchanged.
     */
    public void updateInfraredKey(int key, String keyName) {
        for (InfraredCustomLearnEntity infraredCustomLearnEntity : mDataList) {
            if (infraredCustomLearnEntity.getKey() == key) {
                infraredCustomLearnEntity.setName(keyName);
                break;
            }
        }
    }

    public void setShowProperty(boolean showProperty) {
        for (InfraredCustomLearnEntity entity : mDataList) {
            entity.setShow(showProperty);
        }
    }

    public int getMinKey() {
        return getPresenter().getView().getArguments().getInt("key_min_custom_key", -1);
    }
}
