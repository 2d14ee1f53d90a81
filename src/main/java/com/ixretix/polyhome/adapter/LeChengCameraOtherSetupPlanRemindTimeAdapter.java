/*
 * Shows a camera's reminder-time entries, each row giving the time and plan text from its entity,
 * with a swipe-out delete button. Row taps and deletes are published as position-based events on
 * the shared RxBus, so a subscriber elsewhere must act on them against the same list order the
 * adapter shows. A row tap also reaches the optional callback set through setOnListItemClick.
 * updateListHeight sizes the non-scrolling list to fit every row and should be called after the
 * item count changes.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.LeChengCameraRemindTimeEntity;
import com.ixretix.polyhome.entity.event.LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraOtherSetupRemindTimeAdapterEvent;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class LeChengCameraOtherSetupPlanRemindTimeAdapter extends
        JumperBaseAdapter<LeChengCameraRemindTimeEntity> {

    /**
     * Optional row-tap callback; it stays null until setOnListItemClick is called, and the click
     * handler checks for that.
     */
    private IAbsClick<LeChengCameraRemindTimeEntity> iAbsClick;

    /**
     * The list this adapter sizes in updateListHeight; it is read for its current adapter, divider
     * height and layout params rather than for this adapter's own data.
     */
    private NonScrollListView remind_time_list;

    public LeChengCameraOtherSetupPlanRemindTimeAdapter(Context context, List<LeChengCameraRemindTimeEntity> mDataList, NonScrollListView listView) {
        super(context, mDataList);
        this.remind_time_list = listView;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_le_camera_setup_remind_time, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        // Binding reuses recycled views, so every listener and tag is set again here and points at
        // the current position.
        final LeChengCameraRemindTimeEntity item = getItem(position);
        TextView setup_remind_time = (TextView) ui.getHolderView(R.id.le_cheng_setup_remind_time);
        TextView setup_remind_plan = (TextView) ui.getHolderView(R.id.le_cheng_setup_remind_plan);
        AutoRelativeLayout leCamsetupInfoLayout = (AutoRelativeLayout)ui.getHolderView(R.id.item_remind_layout);
        Button btnDelete = (Button) ui.getHolderView(R.id.btnDelete);
        SwipeMenuLayout swip = (SwipeMenuLayout) ui.getHolderView(R.id.swip);
        swip.setIos(false);
        String time = item.getTime();
        String showPlan = item.getShowPlan();
        setup_remind_time.setText(time);
        setup_remind_plan.setText(showPlan);
        // The shared click listener has no per-row state, so the position is stored on the row
        // view and read back on tap.
        leCamsetupInfoLayout.setTag(R.id.tag_second, position);
        leCamsetupInfoLayout.setOnClickListener(mClickListener);

        // The position is captured when the row is bound, so the delete event names the index the
        // row showed at that time.
        btnDelete.setOnClickListener(v -> {
            // The swipe menu is closed first so the reused row does not come back open after the
            // subscriber removes the item.
            swip.quickClose();
            RxBus.INSTANCE.send(new LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent(position));
        });
    }

    private View.OnClickListener mClickListener = v -> {
        switch (v.getId()) {
            case R.id.item_remind_layout:
                int position = (int) v.getTag(R.id.tag_second);
                LeChengCameraRemindTimeEntity entity = getItem(position);
                RxBus.INSTANCE.send(new LeChengCameraOtherSetupRemindTimeAdapterEvent(entity, position));
                if (iAbsClick != null) {
                    iAbsClick.onItemClick(v, position, entity);
                }
                break;

            case R.id.btnDelete:
                int pos = (int) v.getTag(R.id.tag_second);

                LeChengCameraRemindTimeEntity entity1 = getItem(pos);

                RxBus.INSTANCE.send(new LeChengCameraOtherSetupRemindTimeAdapterDeleteEvent(pos));

                if (iAbsClick != null) {
                    iAbsClick.onItemClick(v, pos, entity1);
                }
                break;

            default:
                break;
        }
    };

    public void setOnListItemClick(IAbsClick<LeChengCameraRemindTimeEntity> listItemClick) {
        this.iAbsClick = listItemClick;
    }

    /**
     * Returns without doing anything when the list has no adapter yet, so it is safe to call
     * before setup finishes.
     */
    public void updateListHeight() {
        ListAdapter adapter = remind_time_list.getAdapter();
        if (adapter == null) {
            return;
        }

        int itemCount = adapter.getCount();
        // Each row counts as a fixed 95dp and dividers only sit between rows. For example, 3 rows
        // with a 2px divider give three 95dp heights plus 4px. The max call keeps an empty list at
        // 0 instead of a negative divider term.
        int height = itemCount * RuleUtils.dp2Px(95) + Math.max(itemCount - 1, 0) * remind_time_list.getDividerHeight(); // 添加分隔线部分的高度

        // Update LayoutParams
        if (height != remind_time_list.getHeight()) {
            ViewGroup.LayoutParams params = remind_time_list.getLayoutParams();
            params.height = height;
            remind_time_list.setLayoutParams(params);
        }
    }
}
