/*
 * Lists discovered hosts as single-choice rows, each showing name and IP with a check mark.
 * Clicking a row flips its own check flag, clears every other flag, refreshes the list and reports
 * the host to the IBindServerAdapter listener. getCheckedEntity then lets the caller read the
 * current choice. Two view types are declared: a host row and a padded button row whose two
 * buttons report their view id through onCreateClick.
 */
package com.ixretix.polyhome.adapter;

import android.app.Activity;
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
import com.ixretix.polyhome.entity.HostEntity;

import java.util.List;

public class BindServerListAdapter extends JumperBaseAdapter<HostEntity> {

    private IBindServerAdapter iBindServerAdapter;

    public BindServerListAdapter(Activity context, List<HostEntity> dataList) {
        super(context, dataList);
    }

    public void setBindServerListener(IBindServerAdapter iBindServerAdapter) {
        this.iBindServerAdapter = iBindServerAdapter;
    }

    /**
     * Declaring two types makes ListView recycle host rows and button rows separately.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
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
                // Side padding is 10dp and top padding is a fraction of screen height. On a
                // 2000px-tall screen the top padding is (int)(2000 * 0.1598f) = 319px.
                fl.setPadding(RuleUtils.dp2Px(10), (int) (RuleUtils.getScreenHeight() * 0.1598f), RuleUtils.dp2Px(10), 0);
                fl.addView(inflater.inflate(R.layout.item_round_long_btn_two, null));
                view = fl;
                break;

        }

        return view;
    }

    /**
     * At most one host stays checked. Clicking the checked row unchecks it, and the callback still
     * fires with that host, but getCheckedEntity then returns null. For example, with row 2
     * checked, a click on row 2 leaves no row checked.
     */
    private View.OnClickListener mItemClick = v -> {
        int pos = (Integer) v.getTag(R.id.tag_first);
        HostEntity data = null;
        for (int i = 0; i < mDataList.size(); i++) {
            HostEntity entity = mDataList.get(i);
            if (i == pos) {
                entity.setIsCheck(!entity.isCheck());
                data = entity;
            } else {
                entity.setIsCheck(false);
            }
        }
        // The refresh runs before the callback, so the check marks already match the new state
        // when the listener reacts.
        notifyDataSetChanged();
        if (iBindServerAdapter != null && data != null) {
            iBindServerAdapter.onItemClick(data, pos);
        }

    };

    /**
     * Returns the first checked host, or null when nothing is selected or the list is empty.
     */
    public HostEntity getCheckedEntity() {
        for (HostEntity entity : mDataList) {
            if (entity.isCheck()) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        int type = getItemViewType(position);
        HostEntity entity = getItem(position);
        switch (type) {
            case 0:
                TextView tv = ui.getHolderView(R.id.tv_name);
                tv.setText(entity.getName() + "，IP：" + entity.getIp());
                ImageView ivCheck = ui.getHolderView(R.id.iv_check);
                ivCheck.setVisibility(entity.isCheck() ? View.VISIBLE : View.INVISIBLE);
                // The position tag lets the shared mItemClick find its row, and it is reset on
                // each bind because convertView is recycled.
                convertView.setTag(R.id.tag_first, position);
                convertView.setOnClickListener(mItemClick);
                break;

            case 1:

                TextView btnText = ui.getHolderView(R.id.btn);

                TextView btnText1 = ui.getHolderView(R.id.btn_bind);

                btnText.setVisibility(View.GONE);
                btnText1.setVisibility(View.GONE);

                btnText.setOnClickListener(v -> {
                    if (iBindServerAdapter != null) {
                        iBindServerAdapter.onCreateClick(R.id.btn);
                    }
                });

                btnText1.setOnClickListener(v -> {
                    if (iBindServerAdapter != null) {
                        iBindServerAdapter.onCreateClick(R.id.btn_bind);
                    }
                });
                break;
        }
    }


    public interface IBindServerAdapter {

        void onCreateClick(int id);

        void onItemClick(HostEntity entity, int position);
    }

}
