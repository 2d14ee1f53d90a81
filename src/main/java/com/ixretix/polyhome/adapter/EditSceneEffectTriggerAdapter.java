/*
 * Renders each device entry of a scene as a trigger row showing an icon, a display name and a
 * condition line. The condition text depends on the entry's product name string and, for sensors,
 * on its condition, paramtype and value fields. onBindView runs for every row the list shows and
 * rewrites each view it touches, because row views are recycled. The ListView passed to the
 * constructor is kept so updateListHeight can set it to the combined height of all rows. flushData
 * stores a position, state and serial, then asks the list to rebind its rows.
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
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.List;

public class EditSceneEffectTriggerAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    /**
     * nightLightSn, nightlightPosition and state are written together, only by flushData.
     */
    private String nightLightSn;
    private int nightlightPosition;
    private String state = null;
    /**
     * The list whose height updateListHeight rewrites; its row count comes from whatever adapter
     * the list holds, not necessarily this instance.
     */
    private ListView mListView;

    public EditSceneEffectTriggerAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList, ListView listView) {
        super(context, mDataList);
        this.mListView = listView;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_custom_scene_effect_trigger, null);

    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {

        DeviceListEntity.DataEntity.ListEntity item = getItem(position);
        ImageView iv_device_icon = ui.getHolderView(R.id.iv_device_icon);
        TextView tv_trigger_condition = ui.getHolderView(R.id.tv_trigger_condition);
        ImageView iv_arrow = ui.getHolderView(R.id.iv_arrow);
        TextView tv_trigger_name = ui.getHolderView(R.id.tv_trigger_name);
        ViewGroup layout_root = ui.getHolderView(R.id.layout_root);

        PicassoHelper.getDefault().load(TcpDataHelper.INSTANCE.getIconByProductName(item, true)).into(iv_device_icon);


        // Reset to visible first: a recycled row may come from an infrared or smoke detector
        // entry, and those entries hide the arrow further down.
        iv_arrow.setVisibility(View.VISIBLE);
        // The product checks are separate ifs, but because the names compared are distinct, at
        // most one of these blocks matches a given entry.
        if ("intelligentlock".equals(item.getProductname())) {
            // With no num the row prompts the user to set the lock; otherwise num fills the
            // unlocker_num format string.
            if (TextUtils.isEmpty(item.getNum())) {
                tv_trigger_condition.setText(R.string.click_intelligent_lock_to_set);
            } else {
                tv_trigger_condition.setText("");
                tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string.unlocker_num), item.getNum
                        ()));
            }
        }
        // Same rule as the intelligent lock, with its own prompt text.
        if ("yalelock".equals(item.getProductname())) {
            if (TextUtils.isEmpty(item.getNum())) {
                tv_trigger_condition.setText(R.string.click_yale_lock_to_set);
            } else {
                tv_trigger_condition.setText("");
                tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string.unlocker_num), item.getNum
                        ()));
            }
        }
        // Same rule again, with the speech lock prompt.
        if ("speechlock".equals(item.getProductname())) {
            if (TextUtils.isEmpty(item.getNum())) {
                tv_trigger_condition.setText(R.string.click_speech_lock_to_set);
            } else {
                tv_trigger_condition.setText("");
                tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string.unlocker_num), item.getNum
                        ()));
            }

        }
        // Switch-like devices: a state of "1" or an empty or null state reads as open, "0" reads
        // as close, and any other state leaves the text unchanged.
        if ("door".equals(item.getProductname()) || "nightlight".equals(item.getProductname()) ||
                "light".equals(item.getProductname())||"lnlight".equals(item.getProductname())||
                "light_module".equals(item.getProductname())
                ) {
            iv_arrow.setVisibility(View.VISIBLE);
            if ("1".equals(item.getState()) || TextUtils.isEmpty(item.getState())) {//1开启0关闭
                tv_trigger_condition.setText(R.string.open);
            } else if ("0".equals(item.getState())) {
                tv_trigger_condition.setText(R.string.close);
            }
        }
        // Sensor rows start with "click to set"; that text is replaced only when condition,
        // paramtype and value are all non-empty and the condition and paramtype pair matches a
        // case below.
        if("discovery".equals(item.getProductname())||"temandhumsensor".equals(item.getProductname())){
            iv_arrow.setVisibility(View.VISIBLE);
            tv_trigger_condition.setText(R.string.click_to_set);
            if (item != null && !TextUtils.isEmpty(item.getCondition()) && !TextUtils.isEmpty(item.getParamtype()) && !TextUtils
                    .isEmpty(item.getValue())) {
                String conditon = item.getCondition();
                String paramtype = item.getParamtype();
                // value must be two integers joined by a colon, e.g. "10:50" gives x=10 and y=50.
                // A non-integer part makes parseInt throw NumberFormatException, and a value with
                // no colon makes strarray[1] throw ArrayIndexOutOfBoundsException.
                String[] strarray = item.getValue().split("\\:");
                int x = Integer.parseInt(strarray[0]);
                int y = Integer.parseInt(strarray[1]);
                // Condition "0" formats the bigger-than string with y for paramtype "0" to "6", so
                // "10:50" with paramtype "2" shows the temperature text with 50; any other
                // paramtype keeps the default.
                if ("0".equals(conditon)) {
                    switch (paramtype) {
                        case "0":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_pm25_bigger_x_triggered), y));
                            break;
                        case "1":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_co2_bigger_x_triggered), y));
                            break;
                        case "2":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_temp_bigger_x_triggered), y));
                            break;
                        case "3":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_humidity_bigger_x_triggered), y));
                            break;
                        case "4":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_ch2o_bigger_x_triggered), y));
                            break;
                        case "5":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_illumination_bigger_x_triggered), y));
                            break;
                        case "6":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_voc_bigger_x_triggered), y));
                            break;
                    }
                }
                // Condition "1" formats the smaller-than string with x for paramtype 0, 2, 3 and 4
                // but with y for 1, 5 and 6, so "10:50" with paramtype "1" shows 50.
                if ("1".equals(conditon)) {
                    switch (paramtype) {
                        case "0":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_pm25_smaller_x_triggered), x));
                            break;
                        case "1":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_co2_smaller_x_triggered), y));
                            break;
                        case "2":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_temp_smaller_x_triggered), x));
                            break;
                        case "3":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_humidity_smaller_x_triggered), x));
                            break;
                        case "4":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_ch2o_smaller_x_triggered), x));
                            break;
                        case "5":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_illumination_smaller_x_triggered), y));
                            break;
                        case "6":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_voc_smaller_x_triggered), y));
                            break;
                    }
                }
                // Condition "2" passes two numbers: x, the lower bound, then y for paramtype 0, 2,
                // 3 and 4. Other paramtypes keep "click to set".
                if ("2".equals(conditon)) {
                    switch (paramtype) {
                        case "0":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_pm25_bigger_x_smaller_y_triggered), x, y));
                            break;
                        case "2":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_temp_bigger_x_smaller_y_triggered), x, y));
                            break;
                        case "3":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_humidity_bigger_x_smaller_y_triggered), x, y));
                            break;
                        case "4":
                            tv_trigger_condition.setText(String.format(mContext.getResources().getString(R.string
                                    .while_ch2o_bigger_x_smaller_y_triggered), x, y));
                            break;
                    }
                }
            }
        }

        // Detectors need no settings, so the arrow is hidden and a fixed triggered text is shown.
        if ("infrareddetector".equals(item.getProductname())){
            iv_arrow.setVisibility(View.GONE);
            tv_trigger_condition.setText(R.string.while_infrareddetector_triggered);
        }
        if ("smokedetector".equals(item.getProductname())){
            iv_arrow.setVisibility(View.GONE);
            tv_trigger_condition.setText(R.string.while_smokedetector_triggered);
        }
        // Falls back to the product name when the entry has no display name.
        if (TextUtils.isEmpty(item.getName())) {
            tv_trigger_name.setText(item.getProductname());
        } else {
            tv_trigger_name.setText(item.getName());
        }

    }


    /**
     * Sets an explicit pixel height on the ListView equal to all rows plus the dividers between
     * them.
     */
    public void updateListHeight() {
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Each row counts as RuleUtils.dp2Px(95) and there is one divider fewer than rows; e.g. if
        // that call returns 190 and the divider is 2, three rows give 3*190 + 2*2 = 574.
        int height = adapter.getCount() * RuleUtils.dp2Px(95) + (adapter.getCount() - 1) * mListView.getDividerHeight();

        // Layout params are rewritten only when the height differs, since setLayoutParams requests
        // a new layout pass.
        if (height != mListView.getHeight()) {
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = height;
            mListView.setLayoutParams(params);
        }
    }

    /**
     * Records the three values, then calls notifyDataSetChanged, which makes the list rebind its
     * visible rows through onBindView.
     */
    public void flushData(int position, String state, String sn) {
        this.state = state;
        this.nightLightSn = sn;
        this.nightlightPosition = position;
        notifyDataSetChanged();
    }
}
