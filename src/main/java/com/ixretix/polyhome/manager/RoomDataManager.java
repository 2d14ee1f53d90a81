/*
 * Caches the room list for the current session and answers lookups on it by room ID or name. All
 * comparisons ignore case. newRoomDataReceive replaces the cache and posts a RoomChangeEvent on
 * RxBus only when the set of room IDs differs. The other methods read or edit that same list. An
 * empty or "0" room ID means all rooms, which only an admin may use.
 */
package com.ixretix.polyhome.manager;

import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.RoomChangeEvent;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RoomDataManager {
    private static RoomDataManager INSTANCE;
    public static final String NO_ROOM = Utils.appContext.getString(R.string.no_distribute_room);

    private RoomDataManager() {
    }

    /**
     * One event instance is reused for every change notification that newRoomDataReceive sends.
     */
    private RoomChangeEvent mRoomChangeEvent = new RoomChangeEvent();
    private ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity> mRoomDatas = new ArrayList<>();

    public static RoomDataManager getInstance() {
        if (INSTANCE == null)
            synchronized (RoomDataManager.class) {
                if (INSTANCE == null)
                    INSTANCE = new RoomDataManager();
            }
        return INSTANCE;
    }

    /**
     * Treats the data as changed unless both lists have the same size and every cached ID appears
     * in the new list. For example, cached [a,b] against new [B,A] counts as unchanged, so the
     * cached entries, names included, are kept and no event is sent. Cached [a,b] against new
     * [a,c] stops at b, replaces the cache and posts the event.
     */
    public void newRoomDataReceive(List<RoomAllQueryEntity.DataEntity.ResultEntity> roomDatas) {
        boolean isChange = true;
        if (mRoomDatas.size() == roomDatas.size())
            for (RoomAllQueryEntity.DataEntity.ResultEntity roomData : mRoomDatas) {
                // Reset for each cached room, so that only a match found by the inner loop clears
                // it.
                isChange = true;
                for (RoomAllQueryEntity.DataEntity.ResultEntity newRoom : roomDatas)
                    if (roomData.getRoom_id().equalsIgnoreCase(newRoom.getRoom_id())) {
                        isChange = false;
                        break;
                    }
                if (isChange)
                    break;
            }
        if (isChange) {
            mRoomDatas.clear();
            mRoomDatas.addAll(roomDatas);
            RxBus.INSTANCE.send(mRoomChangeEvent);
        }
    }

    /**
     * Falls back to NO_ROOM when no room matches or when the matched room has an empty name.
     */
    public String getRoomNameById(String roomId) {
        String outName = null;
        for (RoomAllQueryEntity.DataEntity.ResultEntity roomData : mRoomDatas)
            if (roomId.equalsIgnoreCase(roomData.getRoom_id())) {
                outName = roomData.getRoom_name();
                break;
            }
        if (TextUtils.isEmpty(outName)) {
            outName = NO_ROOM;
        }
        return outName;
    }

    /**
     * Returns the cached list itself, so a caller that changes it changes the manager's state.
     */
    public ArrayList<RoomAllQueryEntity.DataEntity.ResultEntity> getRoomDatas() {
        return mRoomDatas;
    }

    /**
     * For the all-rooms ID the answer is the user's admin status; otherwise it is true only if a
     * cached room has that ID.
     */
    public boolean roomExist(String roomId) {
        if (isAllRoom(roomId)) {
            return UserManager.INSTANCE.isAdmin();
        }
        for (RoomAllQueryEntity.DataEntity.ResultEntity room : mRoomDatas)
            if (roomId.equalsIgnoreCase(room.getRoom_id()))
                return true;
        return false;
    }

    public boolean isAllRoom(String roomId) {
        return TextUtils.isEmpty(roomId)
                || "0".equalsIgnoreCase(roomId);
    }

    public boolean roomNameExist(String roomName) {
        for (RoomAllQueryEntity.DataEntity.ResultEntity roomEntity : getRoomDatas()) {
            // An empty or null name never matches.
            if (!TextUtils.isEmpty(roomName) && roomName.equalsIgnoreCase(roomEntity.getRoom_name())) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        getRoomDatas().clear();
    }

    /**
     * Renames the first cached room whose ID matches, skipping null entries and empty IDs. Returns
     * false and changes nothing when none matches.
     */
    public boolean updateRoomNameById(String roomId, String roomName) {
        for (RoomAllQueryEntity.DataEntity.ResultEntity roomEntity : mRoomDatas) {
            if (roomEntity != null && !TextUtils.isEmpty(roomEntity.getRoom_id()) && roomEntity.getRoom_id().equalsIgnoreCase(roomId)) {
                roomEntity.setRoom_name(roomName);
                return true;
            }
        }
        return false;
    }
}
