/*
 * Keeps the latest audio-device report list in static state and answers lookups by serial number
 * for rooms, sources and playlists. saveEntity replaces the report list. Each getter scans it for
 * entries whose serial matches, stores what it finds in a static field and returns that field.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;

import java.util.ArrayList;
import java.util.List;

public class AuxManager {

    private static AuxManager INSTANCE;

    /**
     * Starts empty, so lookups before saveEntity find nothing and return their stored lists, which
     * start as null.
     */
    private static List<AuxDeviceReportEntity.DataBean> mAuxDeviceReportData = new ArrayList<>();
    /**
     * These three fields hold the last list found of each kind; they are shared across serials, so
     * a lookup for a serial with no match returns whatever an earlier lookup for any serial found.
     */
    private static List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mAuxRoomtList;
    private static List<AuxDeviceReportEntity.DataBean.SourceEntityBean> mAuxSourceList;
    private static List<AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean> mAuxPlayList;


    public static AuxManager getINSTANCE() {
        if (INSTANCE == null) {
            synchronized (AuxManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AuxManager();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Returns the rooms of the last matching entry. With no match,
     * the list from an earlier call is returned, or null if there was none.
     */
    public List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> getAuxRoomList(String sn) {
        JLog.e("data:" + sn);
        for (int i = 0; i < mAuxDeviceReportData.size(); i++) {
            if (sn.equals(mAuxDeviceReportData.get(i).getSn())) {
                mAuxRoomtList = mAuxDeviceReportData.get(i).getAuxRoomEntity();
            }
        }
        return mAuxRoomtList;
    }

    /**
     * Matches whose source list is empty are skipped, and the last matching entry with a non-empty
     * list wins; sn must be non-null because equals is called on it.
     */
    public List<AuxDeviceReportEntity.DataBean.SourceEntityBean> getAuxSourceList(String sn) {
        for (int i = 0; i < mAuxDeviceReportData.size(); i++) {
            if (sn.equals(mAuxDeviceReportData.get(i).getSn())&& mAuxDeviceReportData.get(i).getSourceEntity().size()!=0) {
                mAuxSourceList = mAuxDeviceReportData.get(i).getSourceEntity();
            }
        }
        return mAuxSourceList;
    }

    /**
     * Same scan for playlists: a matching entry with an empty playlist does not replace the stored
     * list.
     */
    public List<AuxDeviceReportEntity.DataBean.AuxPlayListEntityBean> getAuxPlayList(String sn) {
        JLog.e("data:" + sn);
        for (int i = 0; i < mAuxDeviceReportData.size(); i++) {
            if (sn.equals(mAuxDeviceReportData.get(i).getSn())&& mAuxDeviceReportData.get(i).getAuxPlayListEntity().size()!=0) {
                mAuxPlayList = mAuxDeviceReportData.get(i).getAuxPlayListEntity();
            }
        }
        return mAuxPlayList;
    }


    /**
     * Stores the given list itself, not a copy; the three stored lists stay as they are until a
     * later lookup finds a match.
     */
    public void saveEntity(List<AuxDeviceReportEntity.DataBean> data) {
        JLog.e(GsonUtils.toJson(data));
        mAuxDeviceReportData = data;
    }

    public List<AuxDeviceReportEntity.DataBean> getAuxDeviceReportEntity() {
        return mAuxDeviceReportData;
    }

}
