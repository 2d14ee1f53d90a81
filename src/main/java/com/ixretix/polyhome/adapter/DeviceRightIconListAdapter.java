/*
 * Lists devices by name and lets the user tick or untick each one by tapping. Ticks live in
 * mChooseState, keyed by a string built from the entry's sn, product name and way rather than by
 * position, so a tick follows the entry even if its position changes. A tap flips the state,
 * refreshes the list and then notifies the IAbsClick. getChooseDataEntity collects the ticked
 * entries into a new DeviceListEntity, and choose() ticks an entry from code.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceRightIconListAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    /**
     * Maps each key from getStateKey to a ticked flag. A missing key counts as unticked.
     */
    private HashMap<String, Boolean> mChooseState = new HashMap<>();

    private IAbsClick<DeviceListEntity.DataEntity.ListEntity> iAbsClick;

    private View.OnClickListener mClickListener = v -> {
        // The position comes from tag_second, which onBindView stores on each row.
        int position = (int) v.getTag(R.id.tag_second);
        DeviceListEntity.DataEntity.ListEntity entity = getItem(position);
        // The state flips before notifyDataSetChanged, so the redraw shows the new tick. The
        // listener runs last, so getChooseDataEntity already reflects the tap.
        reverseChooseState(entity);
        notifyDataSetChanged();

        if (iAbsClick != null)
            iAbsClick.onItemClick(v, position, entity);
    };

    public DeviceRightIconListAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_room_item_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        TextView tvName = ui.getHolderView(R.id.tv_room);
        ImageView ivAdd = ui.getHolderView(R.id.iv_right_icon);

        DeviceListEntity.DataEntity.ListEntity item = getItem(position);
        // Falls back to the product name when the name is empty.
        String name = TextUtils.isEmpty(item.getName()) ? item.getProductname() : item.getName();
        tvName.setText(name);

        convertView.setTag(R.id.tag_second, position);
        convertView.setOnClickListener(mClickListener);

        // The image is cleared explicitly when the entry is unticked, so a view bound earlier to a
        // ticked entry does not keep the check mark.
        if (getChooseState(item)) PicassoHelper.getDefault().load(R.mipmap.icon_choose).into(ivAdd);
        else ivAdd.setImageBitmap(null);
    }

    private String getStateKey(DeviceListEntity.DataEntity.ListEntity entity) {
        // Entries with the same sn, product name and way share one tick state. A null field
        // becomes "null" in the key through string concatenation, and a null entity maps to "".
        return entity == null ? "" : entity.getSn() + entity.getProductname() + entity.getWay();
    }

    private boolean getChooseState(DeviceListEntity.DataEntity.ListEntity entity) {
        if (entity == null) return false;
        Boolean aBoolean = mChooseState.get(getStateKey(entity));
        // A null value means the entry was never toggled, so it is unticked.
        return aBoolean != null && aBoolean;
    }

    /**
     * Walks the rows in order, so the result keeps list order. It is a newly built wrapper each
     * call.
     */
    public DeviceListEntity getChooseDataEntity() {
        DeviceListEntity deviceEntity = new DeviceListEntity();
        DeviceListEntity.DataEntity dataEntity = new DeviceListEntity.DataEntity();
        deviceEntity.setData(dataEntity);
        List<DeviceListEntity.DataEntity.ListEntity> dataList = new ArrayList<>();
        dataEntity.setList(dataList);
        for (int i = 0; i < getCount(); i++) {
            DeviceListEntity.DataEntity.ListEntity data = getItem(i);
            if (getChooseState(data)) dataList.add(data);
        }
        return deviceEntity;
    }

    private void putChooseState(DeviceListEntity.DataEntity.ListEntity entity, boolean choose) {
        mChooseState.put(getStateKey(entity), choose);
    }

    private void reverseChooseState(DeviceListEntity.DataEntity.ListEntity entity) {
        boolean chooseState = getChooseState(entity);
        putChooseState(entity, !chooseState);
    }

    public void setOnListItemClick(IAbsClick<DeviceListEntity.DataEntity.ListEntity> iAbsClick) {
        this.iAbsClick = iAbsClick;
    }

    /**
     * Always sets the state to true instead of toggling, so calling it twice leaves the entry
     * ticked.
     */
    public void choose(DeviceListEntity.DataEntity.ListEntity deviceData) {
        putChooseState(deviceData, true);
        notifyDataSetChanged();
    }
}
