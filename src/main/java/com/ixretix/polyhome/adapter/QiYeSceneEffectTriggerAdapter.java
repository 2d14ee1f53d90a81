/*
 * Lists scene trigger devices. Each row shows the product icon, a fixed nightlight name and a
 * condition that defaults to open. After flushData, the row at the given position shows close for
 * event state "0" and open for "1". Any other state, or any other row, keeps the open default.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.NightLightEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.List;

public class QiYeSceneEffectTriggerAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    /**
     * Starts at 0, but no row changes while event is null.
     */
    private int position;
    private NightLightEvent event;

    public QiYeSceneEffectTriggerAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_qiye_scene_effect_trigger, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        DeviceListEntity.DataEntity.ListEntity item = getItem(position);
        ImageView deviceIcon = (ImageView) ui.getHolderView(R.id.iv_device_icon);
        TextView tvTriggerName = (TextView) ui.getHolderView(R.id.tv_trigger_name);
        TextView tvTriggerCondition = (TextView) ui.getHolderView(R.id.tv_trigger_condition);
        ImageView ivArrow = (ImageView) ui.getHolderView(R.id.iv_arrow);

        PicassoHelper.getDefault()
                .load(TcpDataHelper.INSTANCE.getIconByProductName(item, true))
                .into(deviceIcon);

        // The condition is reset to open on each bind before any override. Without this, a
        // recycled row would keep a close text after the target row moved.
        ivArrow.setVisibility(View.VISIBLE);
        tvTriggerName.setText(R.string.nightlight);
        tvTriggerCondition.setText(R.string.open);
        if (this.position==position&&event!=null){
            if ("0".equals(event.getState())){
                tvTriggerCondition.setText(R.string.close);
            }else if ("1".equals(event.getState())){
                tvTriggerCondition.setText(R.string.open);
            }
        }
    }

    /**
     * Stores the target row and its event, then rebinds every row so the new condition appears.
     */
    public void flushData(int position, NightLightEvent event) {
        this.position = position;
        this.event = event;
        notifyDataSetChanged();
    }
}
