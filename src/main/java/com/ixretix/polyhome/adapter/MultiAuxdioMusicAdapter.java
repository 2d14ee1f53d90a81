/*
 * Binds a list of audio-room report entries into ListView rows, one row per room, and reuses
 * inflated rows through a ViewHolder kept in each row's tag. Each row shows the room name, a label
 * chosen from the entry's source ID, and an online or offline status with a matching power icon.
 * If a listener is set when rows are bound, the four buttons in each row pass their clicks, with
 * the row position, to the IZoneOnClick callbacks. The adapter itself never changes the data.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;

import java.util.List;

public class MultiAuxdioMusicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Kept by reference from the constructor, so getCount and every bind read the caller's list as
     * it is at that moment.
     */
    private List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mList;
    /**
     * Read only while getView runs, so it must be set before rows are bound for the row buttons to
     * get listeners.
     */
    private IZoneOnClick iZoneOnClick;

    public void setIZoneOnClick(IZoneOnClick iZoneOnClick) {
        this.iZoneOnClick = iZoneOnClick;
    }

    public MultiAuxdioMusicAdapter(Context context, List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> list) {
        this.context = context;
        this.mList = list;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle. The layout is then inflated once, its
        // child views are found and cached in a ViewHolder, and the holder is stored as the tag.
        // Recycled rows read the holder back instead of searching their children again.
        if (view == null) {
            // Passing the parent with attach set to false gives the row the parent's layout params
            // but lets the ListView add the row itself.
            view = inflater.inflate(R.layout.item_all_zone, viewGroup, false);
            holder = new ViewHolder();
            holder.tvZoneName = (TextView) view.findViewById(R.id.tv_zone_name);
            holder.tvSongTitle = (TextView) view.findViewById(R.id.tv_song_title);
            holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
            holder.mbDeviceOff = (ImageButton) view.findViewById(R.id.mb_device_off);
            holder.mbMusicPre = (ImageButton) view.findViewById(R.id.mb_music_pre);
            holder.mbMusicAfter = (ImageButton) view.findViewById(R.id.mb_music_after);
            holder.iconInto = (ImageButton) view.findViewById(R.id.icon_into);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvZoneName.setText(mList.get(position).getRoomName());
        // The source ID picks the second line's text. For example, 0x51 shows AUX1, and 0xb1, 0xb2
        // and 0xb3 all share one label. An ID not listed here sets an empty string, which also
        // clears any text left from a recycled row.
        if (mList.get(position).getSrcID() == 0x81) {
            holder.tvSongTitle.setText("SD/USB");
        } else if (mList.get(position).getSrcID() == 0x41) {
            holder.tvSongTitle.setText("DVD");
        } else if (mList.get(position).getSrcID() == 0x51) {
            holder.tvSongTitle.setText("AUX1");
        } else if (mList.get(position).getSrcID() == 0x52) {
            holder.tvSongTitle.setText("AUX2");
        } else if (mList.get(position).getSrcID() == 0xb1 ||
                mList.get(position).getSrcID() == 0xb2 ||
                mList.get(position).getSrcID() == 0xb3) {
            holder.tvSongTitle.setText("网络音乐");
        } else if (mList.get(position).getSrcID() == 0xc1) {
            holder.tvSongTitle.setText("网络电台");
        } else {
            holder.tvSongTitle.setText("");
        }

        JLog.e("mList.get(position).getONOffState():" + mList.get(position).getONOffState());
        // Only the value 1 counts as on. Any other value, including 0, shows the offline text and
        // the off power icon.
        if (mList.get(position).getONOffState() == 1) {
            // The status strings come from the application context held by Utils, not from the
            // context passed to the constructor.
            holder.tvStatus.setText(Utils.appContext.getString(R.string.on_line));
            holder.mbDeviceOff.setImageResource(R.mipmap.aux_power);
        } else {
            holder.tvStatus.setText(Utils.appContext.getString(R.string.off_line));
            holder.mbDeviceOff.setImageResource(R.mipmap.aux_power_off);
        }

        if (iZoneOnClick != null) {
            // This final copy lets the anonymous listeners below reach the holder. The position
            // parameter is declared final so that the listeners can capture it too.
            final ViewHolder holder1 = holder;
            holder.mbDeviceOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each callback receives the pressed button and the row position, and the
                    // receiver looks the room up in its own list.
                    iZoneOnClick.onDeviceOff(holder1.mbDeviceOff, position);
                }
            });

            holder.mbMusicPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iZoneOnClick.onPlayLast(holder1.mbMusicPre, position);
                }
            });

            holder.mbMusicAfter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iZoneOnClick.onPlayNext(holder1.mbMusicAfter, position);
                }
            });

            holder.iconInto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iZoneOnClick.onDeviceEdit(holder1.iconInto, position);
                }
            });
        }
        return view;
    }

    private static class ViewHolder {
        TextView tvZoneName;
        TextView tvSongTitle;
        TextView tvStatus;
        ImageButton mbDeviceOff;
        ImageButton mbMusicPre;
        ImageButton mbMusicAfter;
        ImageButton iconInto;
    }

    /**
     * Row button callbacks: power, previous, next and edit, in that order.
     */
    public interface IZoneOnClick {
        void onDeviceOff(ImageButton view, int position);

        void onPlayLast(ImageButton view, int position);

        void onPlayNext(ImageButton view, int position);

        void onDeviceEdit(ImageButton view, int position);
    }
}
