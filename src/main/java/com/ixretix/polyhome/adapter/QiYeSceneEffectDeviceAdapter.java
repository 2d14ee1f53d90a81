/*
 * Lists the devices a scene acts on: each row shows the product icon, the device name (or the
 * product name when the name is empty), and a text saying when the device acts. Until flushData
 * supplies saved actions, every row shows an immediate open or setting text. Afterwards only the
 * row at the stored position is described from one or two saved actions, with delays given in
 * milliseconds and shown as whole seconds. After each bind, the host ListView's height is set to
 * fixed row heights plus dividers.
 */
package com.ixretix.polyhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixretix.corelib.adapter.JumperBaseAdapter;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.List;

public class QiYeSceneEffectDeviceAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {


    /**
     * Host list whose layout height updateListHeight recomputes. It reads whatever adapter the
     * list currently holds.
     */
    private ListView mListView;
    /**
     * Null until flushData. Whether it is null decides between the default text and the
     * saved-action text.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList;
    /**
     * Starts at 0; only the row at this index is described from the saved actions.
     */
    private int position;

    public QiYeSceneEffectDeviceAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList, ListView listview) {
        super(context, mDataList);
        this.mListView = listview;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_custom_scene_effect_device, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        DeviceListEntity.DataEntity.ListEntity item = getItem(position);
        ImageView deviceIcon = (ImageView) ui.getHolderView(R.id.iv_device_icon);
        TextView tvTriggerName = (TextView) ui.getHolderView(R.id.tv_device_name);
        TextView tvOpenTime = (TextView) ui.getHolderView(R.id.tv_delay_time_open);
        TextView luminance = (TextView) ui.getHolderView(R.id.tv_luminance);
        TextView lijikaiqi = (TextView) ui.getHolderView(R.id.tmd);
        PicassoHelper.getDefault()
                .load(TcpDataHelper.INSTANCE.getIconByProductName(item, true))
                .into(deviceIcon);
        // A null or empty name falls back to the product name.
        if (TextUtils.isEmpty(item.getName())) {
            tvTriggerName.setText(item.getProductname());
        } else {
            tvTriggerName.setText(item.getName());
        }
        lijikaiqi.setVisibility(View.GONE);
        // Default text: a remoteforward product gets the setting text, and every other device gets
        // open-immediately.
        if (deviceBeanList == null) {
            tvOpenTime.setVisibility(View.VISIBLE);
            if (!"remoteforward".equals(item.getProductname())) {
                tvOpenTime.setText(R.string.open_immediately);
            } else {
                tvOpenTime.setText(R.string.setting_immediately);
            }
        }
        // For a remoteforward device the setting text set here stays only if the list has neither
        // one nor two actions, because both of those branches overwrite it.
        if (deviceBeanList != null && position == this.position) {
            if ("remoteforward".equals(item.getProductname())) {
                tvOpenTime.setText(R.string.setting_immediately);
            }
            // One action: the delay is parsed as an integer and divided by 1000, so "3000" becomes
            // "3" (non-numeric text throws). State "0" means close, "1" open and "2" pause. The
            // immediate wording is used only when the raw millisecond text is exactly "0".
            if (deviceBeanList.size() == 1) {
                String time = deviceBeanList.get(0).getDelaytime();
                int open = Integer.parseInt(time) / 1000;
                String open_time = open + "";
                if (TextUtils.isEmpty(open_time))
                    open_time = "0";
                luminance.setVisibility(View.GONE);
                tvOpenTime.setVisibility(View.VISIBLE);
                if (deviceBeanList.get(0).getState().equals("0")) {
                    if ("0".equals(time))
                        tvOpenTime.setText(R.string.close_immediately);
                    else
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close), open_time));
                } else if (deviceBeanList.get(0).getState().equals("1")) {
                    if ("0".equals(time))
                        tvOpenTime.setText(R.string.open_immediately);
                    else
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open), open_time));
                } else if (deviceBeanList.get(0).getState().equals("2")) {
                    tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_pause), open_time));
                }
            } else if (deviceBeanList.size() == 2) {
                String time1 = deviceBeanList.get(0).getDelaytime();
                int open_i = Integer.parseInt(time1) / 1000;
                String open = open_i + "";
                if (TextUtils.isEmpty(open))
                    open = "0";

                String time2 = deviceBeanList.get(1).getDelaytime();
                int close_i = Integer.parseInt(time2) / 1000;
                String close = close_i + "";
                if (TextUtils.isEmpty(close))
                    close = "0";
                luminance.setVisibility(View.GONE);
                tvOpenTime.setVisibility(View.VISIBLE);
                // Both inner branches choose the same strings, so the second action's state does
                // not change the text. Only which delay is zero matters: open "0" with close "5"
                // gives the close-immediately text formatted with 5.
                if (deviceBeanList.get(0).getState().equals("0")) {
                    //close
                    if (deviceBeanList.get(1).getState().equals("0")) {
                        if ("0".equals(open)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.close_immediately_delay_x_open), close));
                        } else if ("0".equals(close)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_open_immediately), open));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_delay_y_open), open, close));
                        }
                    } else {
                        if ("0".equals(open)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.close_immediately_delay_x_open), close));
                        } else if ("0".equals(close)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_open_immediately), open));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_delay_y_open), open, close));
                        }
                    }
                } else if (deviceBeanList.get(0).getState().equals("1")) {
                    if (deviceBeanList.get(1).getState().equals("0")) {
                        if ("0".equals(open)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.open_immediately_delay_x_close), close));
                        } else if ("0".equals(close)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_close_immediately), open));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_delay_y_close), open, close));
                        }
                    } else {
                        if ("0".equals(open)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.open_immediately_delay_x_close), close));
                        } else if ("0".equals(close)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_close_immediately), open));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_delay_y_close), open, close));
                        }
                    }
                } else if (deviceBeanList.get(0).getState().equals("2")) {
                }
            }
        }
        // Called on every row bind, so the list height is updated whenever any row is rebound.
        updateListHeight();
    }

    /**
     * Uses a fixed 80dp per row instead of measuring the rows. For example, 3 rows with a 2px
     * divider give 3 × dp2Px(80) + 2 × 2.
     */
    private void updateListHeight() {
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            totalHeight += RuleUtils.dp2Px(80.0F);
        }//计算出n个item的总高度

        totalHeight += (adapter.getCount() - 1) * mListView.getDividerHeight();//加上n-1条分割线的总高度
        // Layout params are replaced only when the height differs, so binding rows whose height
        // already matches starts no new layout.
        if (totalHeight != mListView.getHeight()) {
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = totalHeight;
            mListView.setLayoutParams(params);
        }
    }

    /**
     * Replaces the saved actions and the target row, then rebinds every row. Passing null brings
     * back the default text on all rows.
     */
    public void flushData(List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList, int position) {
        this.deviceBeanList = deviceBeanList;
        this.position = position;
        notifyDataSetChanged();

    }
}
