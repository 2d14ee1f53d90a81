/*
 * Lists audio devices as single-choice rows followed by a bind button row. The last position,
 * which still maps to the final list entry, is rendered as the button row, and every earlier
 * position is a device row showing name, zone and IP with a check mark. Binding makes sure one
 * entry is checked by defaulting to the first. Clicks move the check to the tapped row, refresh
 * the list and notify IConfigureAuxdioAdapter, and getCheckedEntity exposes the choice.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.AuxdioEntity;

import java.util.List;

public class ConfigureAuxdioAdapter extends JumperBaseAdapter<AuxdioEntity> {

    private IConfigureAuxdioAdapter iConfigureAuxdioAdapter;

    public ConfigureAuxdioAdapter(Context context, List<AuxdioEntity> dataList) {
        super(context, dataList);
    }

    public void setConfigureAuxdioListener(IConfigureAuxdioAdapter iConfigureAuxdioAdapter) {
        this.iConfigureAuxdioAdapter = iConfigureAuxdioAdapter;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 entries, positions 0 to 2 are device rows (type 0) and position 3 is the button
        // row (type 1). With 1 entry, the only row is the button.
        return position < mDataList.size() - 1 ? 0 : 1;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        View view;
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case 0:
                view = inflater.inflate(R.layout.item_bind_server_check, null);
                break;
            default:
                FrameLayout fl = new FrameLayout(mContext);
                fl.setPadding(RuleUtils.dp2Px(10), (int) (RuleUtils.getScreenHeight() * 0.1598f), RuleUtils.dp2Px(10), 0);
                fl.addView(inflater.inflate(R.layout.item_round_long_btn, null));
                view = fl;
                break;

        }

        return view;
    }

    /**
     * A click always leaves the tapped row checked, because every flag is cleared first and then
     * the match is set. Clicking the already-checked row keeps it checked and still notifies the
     * listener.
     */
    private View.OnClickListener mItemClick = v -> {
        int pos = (Integer) v.getTag(R.id.tag_first);
        AuxdioEntity data = null;
        for (int i = 0; i < mDataList.size(); i++) {
            AuxdioEntity entity = mDataList.get(i);
            entity.setIsCheck(false);
            if (i == pos) {
                data = entity;
            }
        }
        // If the tag points past the list, no entry matches, all checks stay cleared and no
        // callback fires.
        if (data != null) {
            data.setIsCheck(true);
        }
        notifyDataSetChanged();
        if (iConfigureAuxdioAdapter != null && data != null) {
            iConfigureAuxdioAdapter.onItemClick(data, pos);
        }

    };

    public AuxdioEntity getCheckedEntity() {
        for (AuxdioEntity entity : mDataList) {
            if (entity.isCheck()) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        int type = getItemViewType(position);
        AuxdioEntity entity = getItem(position);
        // This runs on every bind. When no entry is checked, the first one is checked, so a
        // default choice exists before the user taps anything.
        boolean exist = false;
        for (AuxdioEntity en : mDataList) {
            if (en.isCheck()) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            mDataList.get(0).setIsCheck(true);
        }
        switch (type) {
            case 0:
                TextView tv = ui.getHolderView(R.id.tv_name);
                tv.setText(entity.getdeviceName() + "，分区：" + entity.getZoneNumber() + "，IP：" + entity.getIp());
                ImageView ivCheck = ui.getHolderView(R.id.iv_check);
                ivCheck.setVisibility(entity.isCheck() ? View.VISIBLE : View.INVISIBLE);
                convertView.setTag(R.id.tag_first, position);
                convertView.setOnClickListener(mItemClick);
                break;

            case 1:
                TextView btnText = ui.getHolderView(R.id.btn);
                btnText.setText(mContext.getString(R.string.bind));
                // The click passes no device to the listener, so the current choice has to be read
                // through getCheckedEntity.
                btnText.setOnClickListener(v -> {
                    if (iConfigureAuxdioAdapter != null) {
                        iConfigureAuxdioAdapter.onCreateClick();
                    }
                });
                break;
        }
    }


    public interface IConfigureAuxdioAdapter {

        void onCreateClick();

        void onItemClick(AuxdioEntity entity, int position);
    }

}
