/*
 * Keeps one process-wide list of speaker state records, matched by serial number, and keeps it
 * current from two sources. newDataReceive merges full snapshots: it adds a record for an unseen
 * serial or overwrites the play, power and mute flags of matching ones. updataState applies a
 * single typed flag change and then posts a YodarStateUpdateEvent on RxBus. The list is a static
 * field, so every caller of getInstance, and anyone holding the list returned by
 * getmYodarStateList, sees the same live data; clearList empties it fully or by serial.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.entity.YodarLocalStateEntity;
import com.ixretix.polyhome.entity.YodarStateEntity;
import com.ixretix.polyhome.entity.event.YodarStateUpdateEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 音响状态管理类.
 */
public class YodarStateManger {
    private static YodarStateManger sSelf;
    /**
     * Static and shared by everything using the singleton; no method here copies the list or
     * synchronizes access to it.
     */
    private static List<YodarStateEntity.DataEntity> mYodarStateList = new ArrayList<>();

    private YodarStateManger() {
    }

    /**
     * 单例模式
     * 获取单例
     */
    public static YodarStateManger getInstance() {
        // Double-checked lazy creation: the outer test skips the lock once the instance exists,
        // and the inner test stops a second instance if two threads passed the outer test
        // together.
        if (sSelf == null) {
            synchronized (YodarStateManger.class) {
                if (sSelf == null) {
                    sSelf = new YodarStateManger();
                }
            }
        }
        return sSelf;
    }

    /**
     * 清空list
     */
    public void clearList() {
        mYodarStateList.clear();
    }

    public void clearList(String sn) {
        // Iterator.remove lets records be dropped during the walk; every record whose serial
        // equals sn is removed, and nothing changes if none match.
        for (Iterator<YodarStateEntity.DataEntity> it = mYodarStateList.iterator(); it.hasNext(); ) {
            YodarStateEntity.DataEntity mEntity = it.next();
            if (mEntity.getSn().equals(sn)) {
                it.remove();
            }
        }
    }

    /**
     * 新的数据到达
     */
    public void newDataReceive(YodarStateEntity.DataEntity entity) {
        JLog.e(entity.toString());
        YodarStateEntity.DataEntity mEntity;
        // Ends true when the entity was either added in the empty-list branch or merged into an
        // existing record, so the add below runs only for a serial not yet present.
        boolean isExist = false;
        if (mYodarStateList.size() == 0) {
            mYodarStateList.add(entity);
            // Set here so the add after the branch does not insert the same entity a second time.
            isExist = true;
            JLog.e(entity.toString());
        } else {
            // There is no break, so if several records share the serial, each of them receives the
            // three flags.
            for (int i = 0; i < mYodarStateList.size(); i++) {
                mEntity = mYodarStateList.get(i);
                //如果sn相同，数据覆盖
                if (mEntity.getSn().equals(entity.getSn())) {
                    mEntity.setPlayornot(entity.getPlayornot());
                    mEntity.setOpenornot(entity.getOpenornot());
                    mEntity.setMuteornot(entity.getMuteornot());
                    isExist = true;
                }
            }
        }
        if (!isExist) {
            JLog.e(entity.toString());
            mYodarStateList.add(entity);
        }
        JLog.e("mYodarStateList.size() :" + mYodarStateList.size());
        for (int i = 0; i < mYodarStateList.size(); i++) {
            mEntity = mYodarStateList.get(i);
            JLog.e(mEntity.toString());
        }
    }

    public List<YodarStateEntity.DataEntity> getmYodarStateList() {
        return mYodarStateList;
    }

    /**
     * Only the exact states "0" and "1" change a flag, and only for the types playornot, openornot
     * and muteornot; anything else leaves the records as they are. An openornot of "1" also forces
     * mute to "0" and play to "1".
     */
    public void updataState(YodarLocalStateEntity.DataEntity entity) {
        for (YodarStateEntity.DataEntity mEntity : mYodarStateList) {
            if (mEntity.getSn().equals(entity.getSn())) {
                String state = entity.getState();
                switch (entity.getType()) {
                    case "playornot":
                        switch (state) {
                            case "0":
                                mEntity.setPlayornot("0");
                                break;
                            case "1":
                                mEntity.setPlayornot("1");
                                break;
                        }
                        break;
                    case "openornot":
                        switch (state) {
                            case "0":
                                mEntity.setOpenornot("0");
                                break;
                            case "1":
                                mEntity.setOpenornot("1");
                                mEntity.setMuteornot("0");
                                mEntity.setPlayornot("1");
                                break;
                        }
                        break;
                    case "muteornot":
                        switch (state) {
                            case "0":
                                mEntity.setMuteornot("0");
                                break;
                            case "1":
                                mEntity.setMuteornot("1");
                                break;
                        }
                        break;
                }
            }
        }
        JLog.e(entity.toString());
        // Sent even when no record matched the serial, and it carries the incoming type, serial
        // and state rather than the stored record.
        RxBus.INSTANCE.send(new YodarStateUpdateEvent(entity.getType(), entity.getSn(), entity.getState()));
    }
}
