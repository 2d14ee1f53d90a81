/*
 * Binds one room row in the all-rooms list. It shows the room name and a count that adds the
 * room's devices from DeviceDataManager to its cameras from CameraDataHelper, both looked up by
 * room id. Tapping the row posts an AllRoomClickEvent with the room id and name on RxBus, so a
 * subscriber handles it rather than this holder.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.AllRoomClickEvent;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.utils.CameraDataHelper;

/**
 * 所有房间大分类布局viewholder
 */
@DataBean(beanName = "AllRoomDataBean", data = RoomAllQueryEntity.DataEntity.ResultEntity.class)
public class AllRoomViewHolder extends BaseRecyclerViewHolder<RoomAllQueryEntity.DataEntity.ResultEntity> {

    public static final int LAYOUT_ID = R.layout.item_all_room;

    public AllRoomViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(RoomAllQueryEntity.DataEntity.ResultEntity data) {
        if(data == null) return;
        setText(R.id.tv_room_name,data.getRoom_name());
        String room_id = data.getRoom_id();
        int deviceSize = DeviceDataManager.getInstance().getDevicesByRoom(room_id).size();
        int cameraSize = CameraDataHelper.getCamerasByRoom(room_id).size();
        // The sum is evaluated before the + "" turns it into a string, since the expression runs
        // left to right; 3 devices and 2 cameras show "5".
        setText(R.id.tv_device_count,deviceSize + cameraSize + "");

        setOnItemClickListener(v -> RxBus.INSTANCE.send(new AllRoomClickEvent(data.getRoom_id(),data.getRoom_name())));
    }
}
