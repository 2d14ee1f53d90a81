/*
 * Shows network devices as rows of name and serial, with a check icon on the selected ones, and
 * tracks that selection by device serial. No device is selected until it is tapped or passed to
 * choose. A tap flips that device's state, redraws the list and then reports the click to the
 * listener set by setOnListItemClick. Rows past their first report add a success or failure text,
 * and successful ones are greyed out and stop taking taps. getChooseDataEntity gathers the
 * selected devices in list order.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.GetDefaultNetDevicesList;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DongleTo00TopAdapter extends JumperBaseAdapter<GetDefaultNetDevicesList.DataBean.ListBean> {

    private IAbsClick<GetDefaultNetDevicesList.DataBean.ListBean> iAbsClick;
    /**
     * Selection keyed by serial; a device with no entry reads as unselected, so choices outlive
     * list refreshes while serials stay the same.
     */
    private HashMap<String, Boolean> mChooseState = new HashMap<>();
    // 默认文字颜色，首次绑定时从布局中取得
    private ColorStateList mDefaultTextColor;

    public DongleTo00TopAdapter(Context context, List<GetDefaultNetDevicesList.DataBean.ListBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_room_item_layout, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        TextView tvRoom = (TextView) ui.getHolderView(R.id.tv_room);
        ImageView iv = (ImageView) ui.getHolderView(R.id.iv_right_icon);
        GetDefaultNetDevicesList.DataBean.ListBean item = getItem(position);

        // The position is stored on the row for the shared click listener to look up the item.
        convertView.setTag(R.id.tag_fourth, position);
        convertView.setOnClickListener(mClickListener);
        // A recycled view may have been locked for an earlier successful item, so clickability,
        // enabled state and colour are all restored here first.
        convertView.setClickable(true);
        convertView.setEnabled(true);
        if (mDefaultTextColor == null) {
            mDefaultTextColor = tvRoom.getTextColors();
        }
        tvRoom.setTextColor(mDefaultTextColor);

        // 要用一个字段来根据实体来判断type
        if (item.isFirstReceive()) {
            tvRoom.setText(item.getName() + ":" + item.getSn());
        } else {
            tvRoom.setText(item.getName() + ":" + item.getSn() + ":" + (item.ischange() ? Utils.appContext.getString(R.string.success_change) : Utils.appContext.getString(R.string.fail_change)));
            // Successful changes lock the row: listener removed, not clickable, disabled and grey,
            // so a tap cannot toggle it, while choose and notChoose still can.
            if (item.ischange()) {
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
                convertView.setEnabled(false);
                tvRoom.setTextColor(Color.parseColor("#999999"));
            }
        }
        if (getChooseState(item)) {
            PicassoHelper.getDefault().load(R.mipmap.icon_choose).into(iv);

        } else {
            iv.setImageBitmap(null);
        }
    }

    private View.OnClickListener mClickListener = (View v) -> {

        int pos = (int) v.getTag(R.id.tag_fourth);
        GetDefaultNetDevicesList.DataBean.ListBean entity = getItem(pos);
        reverseChooseState(entity);
        // Flipping and redrawing come before the callback, so the listener sees the updated
        // selection.
        notifyDataSetChanged();
        if (iAbsClick != null) {
            iAbsClick.onItemClick(v, pos, entity);
        }
    };

    // 以设备的sn为key
    private String getStateKey(GetDefaultNetDevicesList.DataBean.ListBean entity) {
        return entity == null ? "" : entity.getSn();
    }

    /**
     * Returns a new wrapper whose list holds the selected items themselves in adapter order; for
     * example, three devices with only the third tapped once give a list holding just the third.
     */
    public GetDefaultNetDevicesList getChooseDataEntity() {
        GetDefaultNetDevicesList scenesEntity = new GetDefaultNetDevicesList();
        GetDefaultNetDevicesList.DataBean dataEntity = new GetDefaultNetDevicesList.DataBean();
        scenesEntity.setData(dataEntity);
        List<GetDefaultNetDevicesList.DataBean.ListBean> dataList = new ArrayList<>();
        dataEntity.setList(dataList);
        for (int i = 0; i < getCount(); i++) {
            GetDefaultNetDevicesList.DataBean.ListBean data = getItem(i);
            if (getChooseState(data)) {
                dataList.add(data);
            }
        }
        return scenesEntity;
    }


    /**
     * Null items and untouched devices both read as unselected.
     */
    private boolean getChooseState(GetDefaultNetDevicesList.DataBean.ListBean entity) { // 默认为false
        boolean result = false;
        if (entity != null) {
            String key = getStateKey(entity);
            Boolean state = mChooseState.get(key);
            if (state != null) {
                result = state;
            }
        }
        return result;
    }

    private void putChooseState(GetDefaultNetDevicesList.DataBean.ListBean entity, boolean choose) {
        String key = getStateKey(entity);
        mChooseState.put(key, choose);
    }

    private void reverseChooseState(GetDefaultNetDevicesList.DataBean.ListBean entity) {
        boolean chooseState = getChooseState(entity);
        // Starting from the unselected default, the first toggle of a device stores true and a
        // second stores false.
        putChooseState(entity, !chooseState);
    }

    public void setOnListItemClick(IAbsClick<GetDefaultNetDevicesList.DataBean.ListBean> iAbsClick) {
        this.iAbsClick = iAbsClick;
    }

    public void choose(GetDefaultNetDevicesList.DataBean.ListBean deviceData) { // 设置为选中
        putChooseState(deviceData, true);
        notifyDataSetChanged();
    }

    public void notChoose(GetDefaultNetDevicesList.DataBean.ListBean deviceData) { // 设置为未选中
        putChooseState(deviceData, false);
        notifyDataSetChanged();
    }
}
