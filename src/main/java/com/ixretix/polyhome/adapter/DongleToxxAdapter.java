/*
 * Shows router devices as rows with a name and serial in brackets, with a check icon on the
 * selected ones, and tracks that selection by device serial. A device counts as selected until
 * toggled. A row tap flips its state, redraws the list and then reports the click to the listener
 * set by setOnListItemClick. Rows past their first report show the product name, falling back to
 * the device name, plus a success or failure text, and successful rows are greyed out and stop
 * taking taps. getChooseDataEntity gathers the selected devices in list order.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationNetRouterDevicesEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DongleToxxAdapter extends JumperBaseAdapter<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> {

    private IAbsClick<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> iAbsClick;
    /**
     * Selection keyed by serial; a device without an entry uses the default in getChooseState, so
     * choices persist across refreshes while serials stay the same.
     */
    private HashMap<String, Boolean> mChooseState = new HashMap<>();
    /**
     * Set from the first bound row, before any greying, and used to restore colour on recycled
     * rows.
     */
    private ColorStateList mDefaultTextColors;

    public DongleToxxAdapter(Context context, List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> mDataList) {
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
        GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean item = getItem(position);
        // The position goes on the row so the shared click listener can find the tapped item.
        convertView.setTag(R.id.tag_fourth, position);
        convertView.setOnClickListener(mClickListener);
        // A recycled row may carry the disabled, grey look of an earlier item, so it is reset
        // before this item's rules apply.
        convertView.setEnabled(true);
        if (mDefaultTextColors == null) {
            mDefaultTextColors = tvRoom.getTextColors();
        }
        tvRoom.setTextColor(mDefaultTextColors);

        // 要用一个字段来根据实体来判断type
        if (item.isFirstReceive()) {
            tvRoom.setText(item.getName() + "  (" + item.getSn() + ")");
        } else {
            String str;
            // The label prefers the product name, then the device name, and shows the literal text
            // null when both are empty; for example, an empty product name with name Hub gives Hub
            // (sn) followed by the result text.
            if (TextUtils.isEmpty(item.getProductname())) {
                if (TextUtils.isEmpty(item.getName()))
                    str = "null";
                else
                    str = item.getName();
            }else{
                str = item.getProductname();
            }
            tvRoom.setText(str + " (" + item.getSn() + ")"+"  " + (item.ischange() ? mContext.getResources().getString
                        (R.string.success_change) : mContext.getResources().getString(R.string.fail_change)));

            // Successful rows are locked: listener removed, not clickable, disabled and grey, so
            // tapping cannot toggle them, though choose and notChoose still can.
            if (item.ischange()) {
                if (item.ischange()) {
                    convertView.setOnClickListener(null);
                    convertView.setClickable(false);
                    convertView.setEnabled(false);
                    tvRoom.setTextColor(Color.parseColor("#999999"));
                }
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
        GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean entity = getItem(pos);
        reverseChooseState(entity);
        // The state is flipped and the list redrawn before the callback, so the listener already
        // sees the new selection.
        notifyDataSetChanged();
        if (iAbsClick != null) {
            iAbsClick.onItemClick(v, pos, entity);
        }
    };

    // 以设备的sn为key
    private String getStateKey(GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean entity) {
        return entity == null ? "" : entity.getSn();
    }

    /**
     * Returns a new wrapper whose list holds the selected items themselves in adapter order; with
     * four untouched devices where the first was tapped once, it holds the other three.
     */
    public GetIndividualizationNetRouterDevicesEntity getChooseDataEntity() {
        GetIndividualizationNetRouterDevicesEntity scenesEntity = new GetIndividualizationNetRouterDevicesEntity();
        GetIndividualizationNetRouterDevicesEntity.DataBean dataEntity = new GetIndividualizationNetRouterDevicesEntity.DataBean();
        scenesEntity.setData(dataEntity);
        List<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> dataList = new ArrayList<>();
        dataEntity.setList(dataList);
        for (int i = 0; i < getCount(); i++) {
            GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean data = getItem(i);
            if (getChooseState(data)) {
                dataList.add(data);
            }
        }
        return scenesEntity;
    }


    /**
     * A null item or a device with no stored entry reads as selected.
     */
    private boolean getChooseState(GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean entity) { // 默认为true
        boolean result = true;
        if (entity != null) {
            String key = getStateKey(entity);
            Boolean state = mChooseState.get(key);
            if (state != null) {
                result = state;
            }
        }
        return result;
    }

    private void putChooseState(GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean entity, boolean choose) {
        String key = getStateKey(entity);
        mChooseState.put(key, choose);
    }

    private void reverseChooseState(GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean entity) {
        boolean chooseState = getChooseState(entity);
        // The first toggle of an untouched device reads the selected default and so stores false.
        putChooseState(entity, !chooseState);
    }

    public void setOnListItemClick(IAbsClick<GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean> iAbsClick) {
        this.iAbsClick = iAbsClick;
    }

    /**
     * Keyed by the device's serial, so it also selects any other row with the same serial.
     */
    public void choose(GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean deviceData) { // 设置为选中
        putChooseState(deviceData, true);
        notifyDataSetChanged();
    }

    public void notChoose(GetIndividualizationNetRouterDevicesEntity.DataBean.ListBean deviceData) { // 设置为未选中
        putChooseState(deviceData, false);
        notifyDataSetChanged();
    }
}
