/*
 * Collects camera remind-time entries in one static list shared through the getInstance singleton,
 * skipping any entry whose plan and time both equal an entry already held.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;

import java.util.ArrayList;
import java.util.List;

public class LeChengCameraRemindTimeManager {
    private static LeChengCameraRemindTimeManager instance;
    private static List<LeChengCameraRemindTimeEntity> touchKeyList = new ArrayList<>();

    private LeChengCameraRemindTimeManager() {
    }

    public static LeChengCameraRemindTimeManager getInstance() {
        if (instance == null) {
            synchronized (LeChengCameraRemindTimeManager.class) {
                if (instance == null) {
                    instance = new LeChengCameraRemindTimeManager();
                }
            }
        }
        return instance;
    }

    public void cleatList() {
        touchKeyList.clear();
    }

    /**
     * Duplicates are judged only on plan and time, and any other field of a rejected entry is
     * discarded with it. An empty list always accepts the entry.
     */
    public void saveData(LeChengCameraRemindTimeEntity timeEntity) {

        String plan = timeEntity.getPlan();
        String time = timeEntity.getTime();
        boolean isSameData = false;
        if (touchKeyList.size() == 0) {
            touchKeyList.add(timeEntity);
        } else {
            for (int i = 0; i < touchKeyList.size(); i++) {
                LeChengCameraRemindTimeEntity touchData = touchKeyList.get(i);
                if (touchData.getPlan().equals(plan) && touchData.getTime().equals(time)) {
                    isSameData = true;
                }
            }
            if (!isSameData) {
                touchKeyList.add(timeEntity);
            }

        }
    }

    /**
     * Returns the live list, so edits made by the caller change the stored entries; cleatList
     * empties it.
     */
    public List<LeChengCameraRemindTimeEntity> getList() {
        return touchKeyList;
    }
}
