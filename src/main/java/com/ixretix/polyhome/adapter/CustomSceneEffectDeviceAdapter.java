/*
 * Binds each device of a scene to a list row that shows its name, icon and a one-line summary of
 * the action it will take. Each bind chooses its text from two sources of state set by the two
 * flushData overloads. With no saved device settings, rows show default "immediately" texts by
 * product name. The row at positionRemote shows a summary of remote key names from
 * RemoteKeyDataManager. The row at position is described from deviceBeanList or from a per-product
 * scene manager. Every bind ends by resizing the host ListView so that all rows fit without
 * scrolling.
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
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RemoteDeviceTempEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.AUXSceneManager;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.manager.LanSheTouchSceneManager;
import com.ixretix.polyhome.manager.RemoteKeyDataManager;
import com.ixretix.polyhome.manager.YXAirCleanerSceneManager;
import com.ixretix.polyhome.manager.YodarSceneManager;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for scene-effect device rows; besides binding rows, it also sets the height of the
 * ListView passed to its constructor.
 */
public class CustomSceneEffectDeviceAdapter extends JumperBaseAdapter<DeviceListEntity.DataEntity.ListEntity> {

    /**
     * Row index that deviceBeanList describes; it has effect only once deviceBeanList is non-null.
     */
    private int position;
    private ListView mListView;
    /**
     * Stays null until the two-argument flushData is called, and while null every row takes the
     * default-text branch in onBindView.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList;
    /**
     * Row that gets the remote key summary; it starts at 0, so a remoteforward item in row 0 is
     * summarised even before flushData(int) is called.
     */
    private int positionRemote;

    /**
     * The list view should be the one this adapter is set on, because updateListHeight reads its
     * adapter and divider to size it.
     */
    public CustomSceneEffectDeviceAdapter(Context context, List<DeviceListEntity.DataEntity.ListEntity> mDataList, ListView listview) {
        super(context, mDataList);
        mListView = listview;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // updateListHeight instead assumes a fixed 80dp row.
        return inflater.inflate(R.layout.item_custom_scene_effect_device, null);
    }

    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        DeviceListEntity.DataEntity.ListEntity item = getItem(position);
        ImageView ivTriggerIcon = (ImageView) ui.getHolderView(R.id.iv_device_icon);
        TextView tvTriggerName = (TextView) ui.getHolderView(R.id.tv_device_name);
        TextView tvOpenTime = (TextView) ui.getHolderView(R.id.tv_delay_time_open);
        TextView lum = (TextView) ui.getHolderView(R.id.tv_luminance);
        TextView lijikaiqi = (TextView) ui.getHolderView(R.id.tmd);
        // Falls back to the product name when the user-given name is null or empty.
        if (TextUtils.isEmpty(item.getName())) {
            tvTriggerName.setText(item.getProductname());
        } else {
            tvTriggerName.setText(item.getName());
        }
        PicassoHelper.getDefault().load(TcpDataHelper.INSTANCE.getIconByProductName(item, true)).into(ivTriggerIcon);
        // The view with id tmd is hidden on every bind, so recycled rows never show it.
        lijikaiqi.setVisibility(View.GONE);
        if (deviceBeanList == null) {
            tvOpenTime.setVisibility(View.VISIBLE);
            // These six product types are configured rather than switched on, so they get the
            // "setting" text instead of "open".
            if ("remoteforward".equals(item.getProductname()) || "yodarmusic".equals(item.getProductname()) || "lanshetouch".equals(item.getProductname()) || "yxaircleaner".equals(item.getProductname()) || "daikinconditioner".equals(item.getProductname()) || "auxdiomusic".equals(item.getProductname())) {
                tvOpenTime.setText(R.string.setting_immediately);
            } else {
                tvOpenTime.setText(R.string.open_immediately);
                // le_camera replaces the open text just set with its own string.
                if ("le_camera".equals(item.getProductname())) {
                    tvOpenTime.setText(R.string.le_camera_zhuapai);
                } else if ("lnlightpanel".equals(item.getProductname()) || "lightpanel".equals(item.getProductname())) {
                    // This second load into the same ImageView replaces the icon requested above,
                    // so light panels show the local light icon.
                    PicassoHelper.getDefault().load(R.mipmap.icon_device_light).into(ivTriggerIcon);
                }
            }
            // Dimmer switches in the default state show a fixed half-luminance label.
            if ("dimmerswitch".equals(item.getProductname())) {
                lum.setVisibility(View.VISIBLE);
                lum.setText(R.string.luminance_half);
            }
        }

//        若果是遥控器设置
        if ("remoteforward".equals(item.getProductname()) && position == positionRemote) {
            List<String> alName = new ArrayList<>();
            List<String> al = new ArrayList<>();
            List<RemoteDeviceTempEntity.ParamBean.DeviceBean> datas = RemoteKeyDataManager.getInstance().getRemoteKeyData();
            // With no stored remote keys the row keeps the plain "setting" text.
            if (datas == null || datas.size() == 0) {
                tvOpenTime.setText(R.string.setting_immediately);
            } else {
                for (int i = 0; i < datas.size(); i++) {
                    String remoteName = datas.get(i).getRemoteName();
                    if (TextUtils.isEmpty(remoteName)) {
                        // A null or empty remote name is kept as "", so it still counts as one
                        // distinct entry.
                        remoteName = "";
                    }
                    alName.add(remoteName);
                }
                // Drops duplicate names but keeps first-seen order, e.g. [A, B, A, C, D] becomes
                // [A, B, C, D].
                Iterator<String> it = alName.iterator();
                while (it.hasNext()) {
                    String str = it.next();
                    if (!al.contains(str)) {
                        al.add(str);
                    }
                }
                tvOpenTime.setText("");
                // At most three names are shown; four or more give "A\nB\nC\n...", fewer list them
                // all.
                if (al.size() >= 4) {
                    for (int i = 0; i < 3; i++) {
                        tvOpenTime.append(al.get(i) + "\n");
                    }
                    tvOpenTime.append("...");
                } else {
                    for (int i = 0; i < al.size(); i++) {
                        tvOpenTime.append(al.get(i) + "\n");
                    }
                }
                // Trims the trailing newline, so three names give "A\nB\nC".
                tvOpenTime.setText(tvOpenTime.getText().toString().trim());
            }
        }


//        如果是自定义设置场景记录
        if ((deviceBeanList != null) && ((position == this.position))) {
            // For remoteforward this text can still be replaced by the size-based branches below,
            // because remoteforward is not in the product chain that follows.
            if ("remoteforward".equals(item.getProductname())) {
                tvOpenTime.setText(R.string.setting_immediately);
            }
            if ("yodarmusic".equals(item.getProductname())) {
                tvOpenTime.setText(YodarSceneManager.getInstance().getSingleData(item.getSn()));
            } else if ("lanshetouch".equals(item.getProductname())) {
                tvOpenTime.setText(LanSheTouchSceneManager.getInstance().getSingleData(item.getSn()));
            } else if ("yxaircleaner".equals(item.getProductname())) {
                tvOpenTime.setText(YXAirCleanerSceneManager.getInstance().getSingleData(item.getSn()));
            // This chain continues the one above. For yodarmusic, lanshetouch and
            // yxaircleaner, the size-based branches below do not run, so the manager
            // text stays.
            } else if ("auxdiomusic".equals(item.getProductname())) {
                tvOpenTime.setText(AUXSceneManager.getInstance().getSingleData(item.getSn()));
            } else if ("daikinconditioner".equals(item.getProductname())) {
                // Daikin rows show the manager's scene name and do not use the serial number.
                tvOpenTime.setText(DaJinAirSceneManager.getInstance().getSceneShowName());
            } else if ((deviceBeanList.size() == 1)) {
                // Delaytime is in milliseconds and is cut down to whole seconds, e.g. "2500" gives
                // "2".
                String delayX = Integer.parseInt(deviceBeanList.get(0).getDelaytime()) / 1000 + "";
                if (TextUtils.isEmpty(delayX)) {
                    delayX = "0";
                }
                //百分比
                if (deviceBeanList.get(0).getLuminance() != null) {
                    // State "0" is an off action, so no luminance is shown even when a value
                    // exists.
                    if (deviceBeanList.get(0).getState().equals("0")) {
                        lum.setVisibility(View.GONE);
                    } else {
                        lum.setVisibility(View.VISIBLE);
                        // The stored luminance becomes a display value as round(|luminance − 120|
                        // × 0.83): 60 gives 49.8, shown as 50, and 0 gives 99.6, shown as 100.
                        int temp = (int) Math.round(Math.abs(Integer.parseInt(deviceBeanList.get(0).getLuminance()) - 120) * 0.83);
                        lum.setText(String.format(Utils.appContext.getResources().getString(R.string.luminance_x), temp));
                    }
                } else if (deviceBeanList.get(0).getPercent() != null && !deviceBeanList.get(0).getPercent().equals("-1")) {
                    lum.setVisibility(View.VISIBLE);
                    lum.setText(String.format(Utils.appContext.getResources().getString(R.string.percent_x_1), Integer.parseInt(deviceBeanList.get(0).getPercent())));
                } else {
                    lum.setVisibility(View.GONE);
                }
                tvOpenTime.setVisibility(View.VISIBLE);
                // State "0" means close, and so does state "2" for dycurtain; state "1" or
                // dycurtain state "4" means open. State "2" on other types means pause, and any
                // other state leaves the text unchanged.
                if (deviceBeanList.get(0).getState().equals("0") || (deviceBeanList.get(0).getType().equals("dycurtain") && deviceBeanList.get(0).getState().equals("2"))) {
                    // The raw string is compared, so only exactly "0" gives the immediate text;
                    // "500" still shows a delay of "0" seconds.
                    if ("0".equals(deviceBeanList.get(0).getDelaytime())) {
                        tvOpenTime.setText(R.string.close_immediately);
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close), delayX));
                    }
                } else if (deviceBeanList.get(0).getState().equals("1") || (deviceBeanList.get(0).getType().equals("dycurtain") && deviceBeanList.get(0).getState().equals("4"))) {
                    if ("0".equals(deviceBeanList.get(0).getDelaytime())) {
                        tvOpenTime.setText(R.string.open_immediately);
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open), delayX));
                    }
                } else if (deviceBeanList.get(0).getState().equals("2") && !deviceBeanList.get(0).getType().equals("dycurtain")) {
                    tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_pause), delayX));
                }
            } else if ((deviceBeanList.size() == 2)) {
                // For a two-step action the first entry's delay is the start. The gap is the
                // difference in whole seconds: "3000" and "8000" give start "3" and gap "5".
                String delayStart = Integer.parseInt(deviceBeanList.get(0).getDelaytime()) / 1000 + "";
                if (TextUtils.isEmpty(delayStart)) {
                    delayStart = "0";
                }
                String delayGap = Integer.parseInt(deviceBeanList.get(1).getDelaytime()) / 1000 - Integer.parseInt(deviceBeanList.get(0).getDelaytime()) / 1000 + "";
                if (TextUtils.isEmpty(delayGap)) {
                    delayGap = "0";
                }
                //百分比
                if (deviceBeanList.get(0).getLuminance() != null) {
                    lum.setVisibility(View.VISIBLE);
                    lum.setText(String.format(Utils.appContext.getResources().getString(R.string.luminance_x), (int) Math.round(Math.abs(Integer.parseInt(deviceBeanList.get(0).getLuminance()) - 120) * 0.83)));
                } else {
                    lum.setVisibility(View.GONE);
                }
                // The second entry's luminance, when present, overwrites the label set from the
                // first entry; percent is only read from the first entry.
                if (deviceBeanList.get(1).getLuminance() != null) {
                    lum.setVisibility(View.VISIBLE);
                    lum.setText(String.format(Utils.appContext.getResources().getString(R.string.luminance_x), (int) Math.round(Math.abs(Integer.parseInt(deviceBeanList.get(1).getLuminance()) - 120) * 0.83)));
                } else if (deviceBeanList.get(0).getPercent() != null && !deviceBeanList.get(0).getPercent().equals("-1")) {
                    lum.setVisibility(View.VISIBLE);
                    lum.setText(String.format(Utils.appContext.getResources().getString(R.string.percent_x_1), Integer.parseInt(deviceBeanList.get(0).getPercent())));
                } else {
                    lum.setVisibility(View.GONE);
                }
                tvOpenTime.setVisibility(View.VISIBLE);
                // The first entry's state picks the order of the two actions. A closing first step
                // uses close-then-open strings, e.g. start "0" and gap "5" give
                // close_immediately_delay_x_open with 5.
                if (deviceBeanList.get(0).getState().equals("0") || (deviceBeanList.get(0).getType().equals("dycurtain") && deviceBeanList.get(0).getState().equals("2"))) {
                    if (deviceBeanList.get(1).getState().equals("0") || (deviceBeanList.get(0).getType().equals("dycurtain") && deviceBeanList.get(0).getState().equals("2"))) {

                        // A zero start uses the "immediately then delay" form and a zero gap uses
                        // the "delay then immediately" form. Otherwise both numbers are filled in,
                        // start first.
                        if ("0".equals(delayStart)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.close_immediately_delay_x_open), delayGap));
                        } else if ("0".equals(delayGap)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_open_immediately), delayStart));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_delay_y_open), delayStart, delayGap));
                        }
                    } else {
                        if ("0".equals(delayStart)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.close_immediately_delay_x_open), delayGap));
                        } else if ("0".equals(delayGap)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_open_immediately), delayStart));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_delay_y_open), delayStart, delayGap));
                        }
                    }

                } else if (deviceBeanList.get(0).getState().equals("1") || (deviceBeanList.get(0).getType().equals("dycurtain") && deviceBeanList.get(0).getState().equals("4"))) {
                    if (deviceBeanList.get(1).getState().equals("0") || (deviceBeanList.get(0).getType().equals("dycurtain") && deviceBeanList.get(0).getState().equals("4"))) {

                        if ("0".equals(delayStart)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.open_immediately_delay_x_close), delayGap));
                        } else if ("0".equals(delayGap)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_close_immediately), delayStart));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_delay_y_close), delayStart, delayGap));
                        }
                    } else {
                        if ("0".equals(delayStart)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.open_immediately_delay_x_close), delayGap));
                        } else if ("0".equals(delayGap)) {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_close_immediately), delayStart));
                        } else {
                            tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_delay_y_close), delayStart, delayGap));
                        }
                    }


                } else if (deviceBeanList.get(0).getState().equals("2") && !deviceBeanList.get(0).getType().equals("dycurtain")) {
                }
            }
        }
        //根据子项总和设置listview最大高度
        updateListHeight();
    }

    /**
     * 根据子项总和设置listview最大高度，注意：item项高度变了要修改
     */
    public void updateListHeight() {
        // Reads the adapter back from the list view rather than using this instance, so it sizes
        // whatever adapter the list currently holds.
        ListAdapter adapter = mListView.getAdapter();
        if (adapter != null) {
            // Every row is taken to be 80dp. For 3 rows, with 80dp at 240px and a 2px divider, the
            // height is 3·240 + 2·2 = 724px.
            int totalHeight = adapter.getCount() * RuleUtils.dp2Px(80) + (adapter.getCount() - 1) * mListView.getDividerHeight();
            // Layout params are only replaced when the height differs, so binds that do not change
            // the count skip setLayoutParams.
            if (totalHeight != mListView.getHeight()) {
                ViewGroup.LayoutParams params = mListView.getLayoutParams();
                params.height = totalHeight;
                mListView.setLayoutParams(params);
            }
        }
    }

    /**
     * Sets which row is being edited and with what saved settings, then rebinds all visible rows
     * so that row switches to the detailed branch.
     */
    public void flushData(List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeanList, int position) {
        this.deviceBeanList = deviceBeanList;
        this.position = position;
        notifyDataSetChanged();

    }

    /**
     * Chooses the row that shows the remote key summary and rebinds, leaving deviceBeanList and
     * position unchanged.
     */
    public void flushData(int positionRemote) {
        this.positionRemote = positionRemote;
        notifyDataSetChanged();
    }
}
