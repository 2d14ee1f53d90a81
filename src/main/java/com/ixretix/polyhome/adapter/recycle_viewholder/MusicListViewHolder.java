/*
 * Binds a music list entry to a row that shows its name and a check indicator, and passes taps to
 * an optional click callback along with the holder, the entity and the current layout position. An
 * optional choose callback decides the checked look, asked with the same entity and position; with
 * no choose callback the row keeps the unchecked look. The choose callback is read only inside
 * updateChoose, so one registered after setData shows only after another updateChoose call. The
 * click callback is read at tap time.
 */
package com.ixretix.polyhome.adapter.recycle_viewholder;

import android.view.View;

import com.steve.creact.annotation.DataBean;
import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.MusicListEntity;

@DataBean(beanName = "MusicListViewDataBean",
        data = MusicListEntity.class)
public class MusicListViewHolder
        extends BaseRecyclerViewHolder<MusicListEntity> {

    public static final int LAYOUT_ID = R.layout.item_music_list_check;

    public MusicListViewHolder(View itemView) {
        super(itemView);
    }

    private IDeviceChoose iDeviceChoose;
    private IDeviceClick iDeviceClick;

    @Override
    public void setData(MusicListEntity data) {
        // A null entity returns before any view is touched, so the row keeps whatever it last
        // displayed.
        if (data == null) return;

        setText(R.id.tv_device_name, data.getName());

        setOnItemClickListener(view -> {
            if (iDeviceClick != null) {
                iDeviceClick.onDeviceClick(this, data, getLayoutPosition());
            }
        });

        updateChoose(data);
    }

    public void updateChoose(MusicListEntity data) {
        if (iDeviceChoose == null) {
            setImageSrc(R.id.iv_check_left, R.mipmap.icon_yodar);
            setImageBitmap(R.id.iv_check, null);
            return;
        }

        boolean shouldCheck = iDeviceChoose.shouldCheckDevice(data, getLayoutPosition());

        // Here -1 stands for unchecked; a checked row swaps the left icon and shows the green
        // tick.
        int imgRes = shouldCheck
                ? R.mipmap.icon_tick_circle_green
                : -1;

        if (imgRes == -1) {
            setImageSrc(R.id.iv_check_left, R.mipmap.icon_yodar);
            setImageBitmap(R.id.iv_check, null);
        } else {
            setImageSrc(R.id.iv_check_left, R.mipmap.icon_room_right);
            setImageSrc(R.id.iv_check, imgRes);
        }
    }

    public void registeChooseListener(IDeviceChoose iDeviceChoose) {
        this.iDeviceChoose = iDeviceChoose;
    }

    public void setOnDeviceClickListener(IDeviceClick iDeviceClick) {
        this.iDeviceClick = iDeviceClick;
    }

    public interface IDeviceClick {
        void onDeviceClick(MusicListViewHolder holder, MusicListEntity data, int position);
    }

    public interface IDeviceChoose {
        boolean shouldCheckDevice(MusicListEntity data, int position);
    }
}
