package com.ixretix.polyhome.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;

import java.util.List;

/**
 * The zones (rooms) of an Auxdio music device: each row shows the zone's name and whether it is
 * on; a tap hands the zone to the IZoneOnClick listener.
 */
public class AuxZoneAdapter extends JumperBaseAdapter<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> {

    private IZoneOnClick mZoneOnClick;

    public AuxZoneAdapter(Activity context, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> dataList) {
        super(context, dataList);
    }

    public void setIZoneOnClick(IZoneOnClick zoneOnClick) {
        mZoneOnClick = zoneOnClick;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_all_zone, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        AuxDeviceReportEntity.DataBean.AuxRoomEntityBean zone = getItem(position);
        TextView name = ui.getHolderView(R.id.tv_zone_name);
        TextView status = ui.getHolderView(R.id.tv_status);
        name.setText(zone.getRoomName());
        // oNOffState 1 is on.
        status.setText(zone.getONOffState() == 1 ? R.string.turn_on : R.string.turn_off);
        // The zone row of the music screen also holds the playing song and its keys; choosing a
        // zone needs none of them.
        ui.getHolderView(R.id.tv_song_title).setVisibility(View.GONE);
        ui.getHolderView(R.id.mb_music_pre).setVisibility(View.GONE);
        ui.getHolderView(R.id.mb_music_after).setVisibility(View.GONE);
        ui.getHolderView(R.id.mb_device_off).setVisibility(View.GONE);
        convertView.setOnClickListener(v -> {
            if (mZoneOnClick != null) {
                mZoneOnClick.onItemClick(zone, position);
            }
        });
    }

    public interface IZoneOnClick {
        void onItemClick(AuxDeviceReportEntity.DataBean.AuxRoomEntityBean data, int position);
    }
}
