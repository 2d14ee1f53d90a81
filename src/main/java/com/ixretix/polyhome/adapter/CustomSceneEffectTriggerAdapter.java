/*
 * Binds the rows of a scene's trigger list: each row shows a device icon, a name, and a condition
 * text chosen by the device's product name. Callers pass trigger settings in through the
 * overloaded flushData methods, which store them in fields and call notifyDataSetChanged.
 * onBindView then reads those fields to replace each row's default condition text. Every bind also
 * sets the owning ListView's height to the row count times a fixed row height plus dividers.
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

/**
 * The trigger fields hold one setting per kind of device, not per row. Every row whose product
 * name matches reads the same field, so two discovery rows show the same condition.
 */
public class CustomSceneEffectTriggerAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    private SaveSceneEntity.ParamBean.TriggerBean discoveryTrigger;
    private SaveSceneEntity.ParamBean.TriggerBean lockTriggerIntelligent;
    private SaveSceneEntity.ParamBean.TriggerBean lockTriggerYale;
    private SaveSceneEntity.ParamBean.TriggerBean lockTriggerSpeech;

    private int position;

    /**
     * Null means no night-light override. Only "0" and "1" change the row text once it is set.
     */
    private String state = null;

    /**
     * Compared with the row's sn together with nightlightPosition; both must match before the
     * override applies.
     */
    private String nightLightSn;

    /**
     * updateListHeight reads this view's adapter, divider height and layout params.
     */
    private ListView mListView;


    public CustomSceneEffectTriggerAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> dataList, ListView listView) {
        super(context, dataList);
        mListView = listView;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // Inflated without a parent, so row height is not measured here; updateListHeight assumes
        // a fixed dp2Px(95) per row instead.
        return inflater.inflate(R.layout.item_custom_scene_effect_trigger, null);
    }

    @Override
    protected void onBindView(int position, View view, ViewGroup parent, UI ui) {
        // Rows are recycled, so every branch below sets the condition text and arrow again rather
        // than relying on what the view held before.
        DeviceListEntity.DataEntity.ListEntity listEntity = getItem(position);

        ImageView ivDeviceIcon = ui.getHolderView(R.id.iv_device_icon);
        TextView tvTriggerCondition = ui.getHolderView(R.id.tv_trigger_condition);
        ImageView iv_arrow = ui.getHolderView(R.id.iv_arrow);
        TextView tvTriggerName = ui.getHolderView(R.id.tv_trigger_name);
        // The arrow is visible by default. Only the infrared and smoke branches hide it, so
        // product names that match no branch keep the arrow and keep their previous condition
        // text.
        iv_arrow.setVisibility(View.VISIBLE);
        PicassoHelper.getDefault().load(TcpDataHelper.INSTANCE.getIconByProductName(listEntity, true)).into(ivDeviceIcon);

        // State "1" shows open. Any other value, including null, shows close.
        if ("door".equals(listEntity.getProductname())
                || "lnlight".equals(listEntity.getProductname())
                || "light_module".equals(listEntity.getProductname())
                || "lnlight".equals(listEntity.getProductname())) {
            iv_arrow.setVisibility(View.VISIBLE);
            if ("1".equals(listEntity.getState())) {
                tvTriggerCondition.setText(R.string.open);
            } else {
                tvTriggerCondition.setText(R.string.close);
            }

        } else if ("nightlight".equals(listEntity.getProductname())) {
            iv_arrow.setVisibility(View.VISIBLE);
            if ("1".equals(listEntity.getState())) {
                tvTriggerCondition.setText(R.string.open);
            } else {
                tvTriggerCondition.setText(R.string.close);
            }
        } else if ("discovery".equals(listEntity.getProductname()) || "temandhumsensor".equals(listEntity.getProductname())) {
            iv_arrow.setVisibility(View.VISIBLE);
            // Stays as the text until discoveryTrigger is set, and also for condition or paramtype
            // values that no switch below handles.
            tvTriggerCondition.setText(R.string.setting_immediately);
            if (discoveryTrigger != null) {
                String condition = discoveryTrigger.getCondition();
                String paramtype = discoveryTrigger.getParamtype();
                // The value must be two parts separated by a colon; for example, "25:80" gives
                // val0 25 and val1 80. A value with one part fails on strarray[1].
                String[] strarray = discoveryTrigger.getValue().split("\\:");
                int val1 = 0;
                int val0 = 0;
                float val0_float = 0;
                float val1_float = 0;

                // Paramtype "4" is parsed as floats, e.g. "0.08:0.10". Any other paramtype is
                // parsed as ints, so a decimal there throws NumberFormatException.
                if ("4".equals(paramtype)) {
                    val0_float = Float.parseFloat(strarray[0]);
                    val1_float = Float.parseFloat(strarray[1]);
                } else {
                    val0 = Integer.parseInt(strarray[0]);
                    val1 = Integer.parseInt(strarray[1]);

                }

                // Condition "0" formats the first part. For example, paramtype "2" with value
                // "30:0" fills the temperature-above string with 30.
                if ("0".equals(condition)) {
                    //大于某个值
                    switch (paramtype) {
                        case "0":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_pm25_bigger_x_triggered), val0));
                            break;
                        case "1":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_co2_bigger_x_triggered), val0));
                            break;
                        case "2":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_temp_bigger_x_triggered), val0));
                            break;
                        case "3":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_humidity_bigger_x_triggered), val0));
                            break;
                        case "4":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_ch2o_bigger_x_triggered), val0_float));
                            break;
                        case "5":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_illumination_bigger_x_triggered), val0));
                            break;
                        case "6":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_voc_bigger_x_triggered), val0));
                            break;
                    }
                }
                // Condition "1": pm2.5, temperature, humidity and ch2o format the second part,
                // while co2, illumination and voc format the first. For example, paramtype "0"
                // with "0:75" shows 75.
                if ("1".equals(condition)) {
                    //小于某个值
                    switch (paramtype) {
                        case "0":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_pm25_smaller_x_triggered), val1));
                            break;
                        case "1":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_co2_smaller_x_triggered), val0));
                            break;
                        case "2":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_temp_smaller_x_triggered), val1));
                            break;
                        case "3":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_humidity_smaller_x_triggered), val1));
                            break;
                        case "4":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_ch2o_smaller_x_triggered), val1_float));
                            break;
                        case "5":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_illumination_smaller_x_triggered), val0));
                            break;
                        case "6":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_voc_smaller_x_triggered), val0));
                            break;
                    }
                }
                // Condition "2" fills a range string with both parts, e.g. paramtype "2" with
                // "18:26" shows 18 and 26. Paramtypes "1", "5" and "6" keep the
                // setting_immediately text.
                if ("2".equals(condition)) {
                    //大于val0,小于val1
                    switch (paramtype) {
                        case "0":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_pm25_bigger_x_smaller_y_triggered), val0, val1));
                            break;
                        case "1":
                            break;
                        case "2":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_temp_bigger_x_smaller_y_triggered), val0, val1));
                            break;
                        case "3":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_humidity_bigger_x_smaller_y_triggered), val0, val1));
                            break;
                        case "4":
                            tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.while_ch2o_bigger_x_smaller_y_triggered), val0_float, val1_float));
                            break;
                        case "5":
                            break;
                        case "6":
                            break;
                    }
                }
            }
        } else if ("infrareddetector".equals(listEntity.getProductname())) {//人体红外
            iv_arrow.setVisibility(View.GONE);
            // Infrared and smoke rows have a fixed condition and no arrow, so no flushData call
            // affects them.
            tvTriggerCondition.setText(R.string.while_infrareddetector_triggered);
        } else if ("smokedetector".equals(listEntity.getProductname())) {//烟雾探测器
            iv_arrow.setVisibility(View.GONE);
            tvTriggerCondition.setText(R.string.while_smokedetector_triggered);
        } else if ("intelligentlock".equals(listEntity.getProductname())) {
            iv_arrow.setVisibility(View.VISIBLE);
            // Shows the prompt until a trigger is passed in, then the unlocker_num string
            // formatted with the trigger's getNum.
            tvTriggerCondition.setText(R.string.click_intelligent_lock_to_set);
            if (lockTriggerIntelligent != null) {
                tvTriggerCondition.setText("");
                tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.unlocker_num), lockTriggerIntelligent.getNum()));
            }
        } else if ("speechlock".equals(listEntity.getProductname())) {
            iv_arrow.setVisibility(View.VISIBLE);
            tvTriggerCondition.setText(R.string.click_speech_lock_to_set);
            if (lockTriggerSpeech != null) {
                tvTriggerCondition.setText("");
                tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.unlocker_num), lockTriggerSpeech.getNum()));
            }
        } else if ("yalelock".equals(listEntity.getProductname())) {
            iv_arrow.setVisibility(View.VISIBLE);
            // lockTriggerYale is filled by the same flushData overload as lockTriggerIntelligent,
            // with the same object.
            tvTriggerCondition.setText(R.string.click_yale_lock_to_set);
            if (lockTriggerYale != null) {
                tvTriggerCondition.setText("");
                tvTriggerCondition.setText(String.format(mContext.getResources().getString(R.string.unlocker_num), lockTriggerYale.getNum()));
            }
        }
        // TextUtils.isEmpty covers both null and "", so either falls back to the product name.
        if (TextUtils.isEmpty(listEntity.getName())) {
            tvTriggerName.setText(listEntity.getProductname());
        } else {
            tvTriggerName.setText(listEntity.getName());
        }

        // Runs after the product-name branches, so a matching night-light state overrides their
        // text. getSn is only called once the position matches and state is non-null, and must not
        // be null then.
        if (position == nightlightPosition && state != null && listEntity.getSn().equals(nightLightSn)) {//针对夜灯添加的方法
            if ("0".equals(state)) {
                tvTriggerCondition.setText(R.string.close);
            } else if ("1".equals(state)) {
                tvTriggerCondition.setText(R.string.open);
            }
        }

        // Called on every bind, so the list height tracks the adapter's count after each
        // notifyDataSetChanged.
        updateListHeight();
    }

    /**
     * Computes the height from the count instead of measuring rows. If dp2Px(95) returns 285 and
     * the divider is 2, three rows give 3*285 + 2*2 = 859.
     */
    public void updateListHeight() {
        ListAdapter listAdapter = mListView.getAdapter();
        // Nothing to size before the ListView has an adapter attached.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count = listAdapter.getCount();
        // With zero rows the result is minus one divider height, or 0 when the divider height is
        // 0.
        totalHeight = count * RuleUtils.dp2Px(95) + (count - 1) * mListView
                .getDividerHeight();
        // setLayoutParams requests a new layout. Since this runs on every bind, it is only called
        // when the height actually differs.
        if (totalHeight != mListView.getHeight()) {
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = totalHeight;
            mListView.setLayoutParams(params);
        }
    }

    /**
     * 针对 discovery 及温湿度传感器的触发条件
     */
    public void flushData(int position, SaveSceneEntity.ParamBean.TriggerBean discoveryTrigger) {
        // Replaces the trigger shown on every discovery and temandhumsensor row. Passing null
        // brings back the setting_immediately text.
        this.discoveryTrigger = discoveryTrigger;
        this.position = position;
        notifyDataSetChanged();
    }

    /**
     * 针对智能门锁和耶鲁门锁
     */
    public void flushData(int position, SaveSceneEntity.ParamBean.TriggerBean lockTriggerIntelligent, boolean
            isIntelligent) {
        // Both intelligent and Yale rows read the trigger passed here, whatever isIntelligent is,
        // since the flag is not read.
        this.lockTriggerIntelligent = lockTriggerIntelligent;
        this.lockTriggerYale = lockTriggerIntelligent;

        this.positionLockIntelligent = position;
        notifyDataSetChanged();
    }

    private int positionLockIntelligent, positionLockSpeech;

    public void flushData(int position, SaveSceneEntity.ParamBean.TriggerBean lockTriggerSpeech, boolean isSpeech,
                          boolean nouse) {
        // The two boolean parameters only select this overload by signature; neither value is
        // read.
        this.lockTriggerSpeech = lockTriggerSpeech;
        this.positionLockSpeech = position;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, but the override stays off until state is set by the night-light flushData.
     */
    private int nightlightPosition;

    /**
     * 针对夜灯
     */
    public void flushData(int position, String state, String sn) {
        // The new state is applied only to the row at this position whose sn equals the given sn.
        // Null state turns the override off.
        this.state = state;
        this.nightLightSn = sn;
        this.nightlightPosition = position;
        notifyDataSetChanged();
    }
}
