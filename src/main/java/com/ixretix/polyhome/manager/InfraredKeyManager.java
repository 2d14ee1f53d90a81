/*
 * Caches the infrared key list from the last non-empty save and looks up an entry by its key,
 * ignoring case.
 */
package com.ixretix.polyhome.manager;

import android.text.TextUtils;

import com.ixretix.polyhome.entity.tcp_udp.InfraredKeyEntity;

import java.util.ArrayList;
import java.util.List;

public class InfraredKeyManager {
    private static InfraredKeyManager sSelf;
    private List<InfraredKeyEntity.DataEntity.ListEntity> mInfraredKeyList = new ArrayList<>();

    public static InfraredKeyManager getInstance() {
        if (sSelf == null) {
            synchronized (InfraredKeyManager.class) {
                if (sSelf == null) {
                    sSelf = new InfraredKeyManager();
                }
            }
        }

        return sSelf;
    }

    private InfraredKeyManager() {
    }

    public void save(List<InfraredKeyEntity.DataEntity.ListEntity> infraredKeyList) {
        // A null or empty list is ignored, so the previous keys stay in place rather than being
        // wiped.
        if (infraredKeyList == null || infraredKeyList.size() == 0) {
            return;
        }

        // Replaces rather than appends: the old keys are removed before the new ones are added.
        if (mInfraredKeyList.size() != 0) {
            mInfraredKeyList.clear();
        }

        mInfraredKeyList.addAll(infraredKeyList);
    }


    public InfraredKeyEntity.DataEntity.ListEntity getNameByKey(String key) {
        for (InfraredKeyEntity.DataEntity.ListEntity data : mInfraredKeyList) {
            // An empty or null key matches nothing; the first entry with an equal key is returned.
            if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(data.getKey())) {
                return data;
            }
        }

        return null;
    }
}
