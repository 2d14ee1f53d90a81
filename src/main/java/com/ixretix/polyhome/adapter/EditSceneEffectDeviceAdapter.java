/*
 * Builds each row of a scene-effect list, where a row is a group of device entries and the first
 * entry stands for the device, into an icon, a name, a summary line and an optional brightness or
 * percent line. onBindView resolves the name through the shared camera list or a manager lookup by
 * sn and way. It then writes the summary in stages: delay text first, then product-specific text
 * that overwrites it, so a later matching check wins. flushData stores infrared names for one row
 * and rebinds every row, and updateListHeight sizes the host ListView from a fixed row height, the
 * row count and the divider height.
 */
package com.ixretix.polyhome.adapter;

import android.annotation.SuppressLint;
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
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.AUXSceneEditManager;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.LanSheTouchEditSceneManager;
import com.ixretix.polyhome.manager.LnLightPanelOrLightPanelManeger;
import com.ixretix.polyhome.manager.YXAirCleanerEditSceneManager;
import com.ixretix.polyhome.manager.YodarSceneEditManager;
import com.ixretix.polyhome.utils.CameraDataHelper;
import com.ixretix.polyhome.utils.InfraredKeyHelper;
import com.ixretix.polyhome.utils.TcpDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each adapter element is a whole list of entries, so one row can describe two timed actions (size
 * 2) or several infrared keys for the same device.
 */
public class EditSceneEffectDeviceAdapter extends JumperBaseAdapter<List<DeviceListEntity.DataEntity.ListEntity>> {


    /**
     * Infrared names given by flushData; they are used only when the row at position is a
     * remoteforward row, and they are null until flushData is first called.
     */
    private List<String> newAl;
    /**
     * Row index that newAl belongs to; it is compared against the bound position in onBindView.
     */
    private int position;
    /**
     * Host list whose height updateListHeight rewrites.
     */
    private ListView mListView;

    /**
     * The ListView is kept only so updateListHeight can read its adapter, divider and layout
     * params.
     */
    public EditSceneEffectDeviceAdapter(Context context, List<List<DeviceListEntity.DataEntity.ListEntity>> mDataList, ListView listView) {
        super(context, mDataList);
        this.mListView = listView;
    }

    @Override
    protected View inflate(LayoutInflater inflater, int position) {
        return inflater.inflate(R.layout.item_custom_scene_effect_device, null);
    }

    @SuppressLint({"StringFormatMatches", "StringFormatInvalid"})
    @Override
    protected void onBindView(int position, View convertView, ViewGroup parent, UI ui) {
        List<DeviceListEntity.DataEntity.ListEntity> item = getItem(position);
        DeviceListEntity.DataEntity.ListEntity listEntity = item.get(0);
        ImageView deviceIcon = (ImageView) ui.getHolderView(R.id.iv_device_icon);
        TextView tvDeviceName = (TextView) ui.getHolderView(R.id.tv_device_name);
        TextView tvOpenTime = (TextView) ui.getHolderView(R.id.tv_delay_time_open);
        TextView luminance = (TextView) ui.getHolderView(R.id.tv_luminance);
        TextView lijikaiqi = (TextView) ui.getHolderView(R.id.tmd);
        // The icon comes from the product name; the light-panel branch below replaces it with a
        // fixed light icon.
        PicassoHelper.getDefault()
                .load(TcpDataHelper.INSTANCE.getIconByProductName(listEntity, true))
                .into(deviceIcon);
        // Row views are reused, so every bind resets the visibility and the default summary before
        // any branch changes them.
        lijikaiqi.setVisibility(View.GONE);
        tvOpenTime.setVisibility(View.VISIBLE);
        tvOpenTime.setText(R.string.open_immediately);
        if ("le_camera".equals(item.get(0).getProductname())) {

            // An unnamed camera takes the camera_name of every entry in
            // CameraDataHelper.sCameraDataList whose sn matches, so the last match wins. If
            // nothing matches, the name view is not set on this bind.
            if (TextUtils.isEmpty(item.get(0).getName())) {
                List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> camerasEntities = CameraDataHelper.sCameraDataList;
                for (int i = 0; i < camerasEntities.size(); i++) {
                    QueryFamilyCameraEntity.DataEntity.CamerasEntity entitys = camerasEntities.get(i);
                    if (item.get(0).getSn().equals(entitys.getSn())) {
                        tvDeviceName.setText(entitys.getCamera_name());
                    }
                }
            } else {
                tvDeviceName.setText(item.get(0).getName());
            }
        } else if ("lnlightpanel".equals(item.get(0).getProductname()) || "lightpanel".equals(item.get(0).getProductname())) {
            DeviceListEntity.DataEntity.ListEntity deviceDataBySnAndWay = LnLightPanelOrLightPanelManeger.getInstance().getDeviceDataBySnAndWay(item.get(0).getSn(), item.get(0).getWay());
            // An empty name falls back to the product name, for example a panel with no user name
            // shows its raw product string.
            if (TextUtils.isEmpty(deviceDataBySnAndWay.getName())) {
                tvDeviceName.setText(deviceDataBySnAndWay.getProductname());
            } else {
                tvDeviceName.setText(deviceDataBySnAndWay.getName());
            }
            PicassoHelper.getDefault()
                    .load(R.mipmap.icon_device_light)
                    .into(deviceIcon);
        } else {
            // Devices that are neither cameras nor light panels are looked up through
            // DeviceDataManager using the same sn and way pair.
            DeviceListEntity.DataEntity.ListEntity deviceDataBySnAndWay = DeviceDataManager.getInstance().getDeviceDataBySnAndWay(item.get(0).getSn(), item.get(0).getWay());
            if (TextUtils.isEmpty(deviceDataBySnAndWay.getName())) {
                tvDeviceName.setText(deviceDataBySnAndWay.getProductname());
            } else {
                tvDeviceName.setText(deviceDataBySnAndWay.getName());
            }
        }


        JLog.e(" item.get(0):" + item.toString());

        String state = item.get(0).getState();


        //平开延迟处理
        String time = item.get(0).getDelaytime();
        if (!TextUtils.isEmpty(time)) {
            if (!"0".equals(time)) {
                int i = Integer.parseInt(time);
                time = i / 1000 + "";
            }
            if (item.size() == 1) {
                // State "0", or "2" on dycurtain, reads as close, and "1", or "4" on dycurtain,
                // reads as open; any other state keeps the default summary. The immediate check
                // uses the raw millisecond string, so "500" still takes the delay branch and shows
                // 0 seconds.
                if ("0".equals(state) || (item.get(0).getProductname().equals("dycurtain") && "2".equals(state))) {//关
                    if ("0".equals(item.get(0).getDelaytime())) {
                        tvOpenTime.setText(R.string.close_immediately);
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close), time));
                    }
                } else if ("1".equals(state) || (item.get(0).getProductname().equals("dycurtain") && "4".equals(state))) {//开

                    if ("0".equals(item.get(0).getDelaytime())) {
                        tvOpenTime.setText(R.string.open_immediately);
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open), time));
                    }
                }

            } else if (item.size() == 2) {

                // second delay is stored as an absolute offset; show it relative to the first one
                String timeTwo = item.get(1).getDelaytime();
                if (!"0".equals(item.get(1).getDelaytime())) {
                    // The first delay has already been truncated to seconds before it is
                    // subtracted. For example, 3500 and 8000 give time "3" and 8000 - 3000 = 5000,
                    // so timeTwo is "5".
                    int i = Integer.parseInt(item.get(1).getDelaytime()) - Integer.parseInt(time) * 1000;
                    timeTwo = i / 1000 + "";
                }


                // When the first entry's state is known, it sets the order: this branch closes
                // first and then opens, with time as the first delay and timeTwo as the second.
                if ("0".equals(state) || (item.get(0).getProductname().equals("dycurtain") && "2".equals(state))) {//0,关
                    if ("0".equals(time)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.close_immediately_delay_x_open), timeTwo));
                    } else if ("0".equals(timeTwo)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_open_immediately), time));
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_delay_y_open), time, timeTwo));
                    }
                } else if ("1".equals(state) || (item.get(0).getProductname().equals("dycurtain") && "4".equals(state))) {//1,开
                    if ("0".equals(time)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.open_immediately_delay_x_close), timeTwo));
                    } else if ("0".equals(timeTwo)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_close_immediately), time));
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_delay_y_close), time, timeTwo));
                    }
                } else if ("0".equals(item.get(1).getState()) || (item.get(0).getProductname().equals("dycurtain") && "2".equals(state))) {
                    if ("0".equals(time)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.open_immediately_delay_x_close), timeTwo));
                    } else if ("0".equals(timeTwo)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_close_immediately), time));
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_open_delay_y_close), time, timeTwo));
                    }
                } else if ("1".equals(item.get(1).getState()) || (item.get(0).getProductname().equals("dycurtain") && "4".equals(state))) {
                    if ("0".equals(time)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.close_immediately_delay_x_open), timeTwo));
                    } else if ("0".equals(timeTwo)) {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_open_immediately), time));
                    } else {
                        tvOpenTime.setText(String.format(mContext.getResources().getString(R.string.delay_x_close_delay_y_open), time, timeTwo));
                    }
                }

            }
        }


        // Infrared forwarders replace the delay summary with the names of the keys they send.
        if ("remoteforward".equals(item.get(0).getProductname())) {//万能转发器显示红外名

            boolean hasName = false;
            // Names pushed by flushData take priority for their own row, and they are shown the
            // same way as the computed names.
            if (this.position == position && newAl != null && newAl.size() != 0) {
                tvOpenTime.setText("");
                // At most three names are shown, followed by "..."; for example, five names give
                // three lines and then "...". The trim call removes the trailing newline.
                if (newAl.size() >= 4) {
                    for (int i = 0; i < 3; i++) {
                        tvOpenTime.append(newAl.get(i) + "\n");
                    }
                    tvOpenTime.append("...");
                } else {
                    for (int i = 0; i < newAl.size(); i++) {
                        tvOpenTime.append(newAl.get(i) + "\n");
                    }
                }
                tvOpenTime.setText(tvOpenTime.getText().toString().trim());
            } else {
                List<String> infraredName = new ArrayList<>();//红外名称

                List<String> newAll = new ArrayList<>();
                // An entry with an empty key stops the scan and sets hasName, so the row shows
                // setting_immediately instead of a partial list. Each key must parse as an integer
                // for InfraredKeyHelper.
                for (int i = 0; i < item.size(); i++) {
                    DeviceListEntity.DataEntity.ListEntity listEntity1 = item.get(i);
                    String key = listEntity1.getKey();
                    if (TextUtils.isEmpty(key)) {
                        key = "";
                    }
                    if (TextUtils.isEmpty(key)) {
                        hasName = true;
                        break;
                    }
                    String remoteControlByKey = InfraredKeyHelper.INSTANCE.getRemoteControlByKey(Integer.parseInt(key));
                    if (TextUtils.isEmpty(remoteControlByKey)) {
                        remoteControlByKey = "";
                    }
                    infraredName.add(remoteControlByKey);
                }
                if (!hasName) {
                    // Duplicate names are dropped and the first occurrence keeps its order, for
                    // example [A, B, A] becomes [A, B].
                    for (String s : infraredName) {
                        if (!newAll.contains(s)) {
                            newAll.add(s);
                        }
                    }
                    tvOpenTime.setText("");
                    if (newAll.size() >= 4) {
                        for (int i = 0; i < 3; i++) {
                            tvOpenTime.append(newAll.get(i) + "\n");
                        }
                        tvOpenTime.append("...");
                    } else {
                        for (int i = 0; i < newAll.size(); i++) {
                            tvOpenTime.append(newAll.get(i) + "\n");
                        }
                    }
                    tvOpenTime.setText(tvOpenTime.getText().toString().trim());
                } else {
                    tvOpenTime.setText(R.string.setting_immediately);
                }

            }
        }


        if ("yodarmusic".equals(item.get(0).getProductname())) {
            JLog.e(item.get(0).toString());
            // saveData has to run before getSingleData, because the summary is read back from the
            // manager by sn; this also means every bind writes the group into the manager.
            YodarSceneEditManager.getInstance().saveData(item);
            tvOpenTime.setText(YodarSceneEditManager.getInstance().getSingleData(item.get(0).getSn()));
        }

        if ("lanshetouch".equals(item.get(0).getProductname())) {

            // Uses the same save-then-read-by-sn pattern as the music branch.
            LanSheTouchEditSceneManager.getInstance().saveData(item);
            tvOpenTime.setText(LanSheTouchEditSceneManager.getInstance().getSingleData(item.get(0).getSn()));
        }

        if ("le_camera".equals(item.get(0).getProductname())) {
            // Camera rows always show the capture text, whatever delay text was written above.
            tvOpenTime.setText(R.string.le_camera_zhuapai);
        }

        if ("yxaircleaner".equals(item.get(0).getProductname())) {
            // Uses the same save-then-read-by-sn pattern for air cleaners.
            YXAirCleanerEditSceneManager.getInstance().saveData(item);
            tvOpenTime.setText(YXAirCleanerEditSceneManager.getInstance().getSingleData(item.get(0).getSn()));
        }

        if ("daikinconditioner".equals(item.get(0).getProductname())) {
            // Only a group that has both an action and a value gets a built name; otherwise the
            // row shows setting_immediately.
            if (!TextUtils.isEmpty(item.get(0).getAction()) && !TextUtils.isEmpty(item.get(0).getValue())) {
                tvOpenTime.setText(DaJinAirSceneManager.getInstance().sceneEditShowName(item));
            } else {
                tvOpenTime.setText(R.string.setting_immediately);
            }
        }

        if ("dimmerswitch".equals(item.get(0).getProductname())) {
            // The brightness line is hidden only for a single entry in state "0"; open states and
            // two-action groups show it.
            if (item.size() == 1 && "0".equals(state)) {
                luminance.setVisibility(View.GONE);

            } else {
                luminance.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.get(0).getLuminance())) {
                    luminance.setText(R.string.luminance_half);
                } else {
                    // The raw value is turned into a percentage as |raw - 120| * 0.83 rounded: raw
                    // 0 gives 99.6, which rounds to 100; raw 60 gives 49.8, which rounds to 50;
                    // raw 120 gives 0.
                    int item_luminance = (int) Math.round(Math.abs(Integer.parseInt(item.get(0).getLuminance()) - 120) * 0.83);
                    luminance.setText(String.format(Utils.appContext.getResources().getString(R.string.luminance_x), item_luminance));
                }
            }
        } else if ("dycurtain".equals(item.get(0).getProductname())) {

            if (item.size() == 1 && "0".equals(state)) {
                luminance.setVisibility(View.GONE);

            } else {
                JLog.e("percent:" + item.get(0).getPercent());
                // An empty percent or "-1" hides the line; any other value must parse as an
                // integer.
                if (TextUtils.isEmpty(item.get(0).getPercent()) || item.get(0).getPercent().equals("-1")) {
                    luminance.setVisibility(View.GONE);
                } else {
                    luminance.setVisibility(View.VISIBLE);
                    luminance.setText(String.format(Utils.appContext.getResources().getString(R.string.percent_x_1), Integer.parseInt(item.get(0).getPercent())));
                }
            }
        } else {
            // All other products hide the line, because a reused row may still have it visible
            // from a dimmer or curtain.
            luminance.setVisibility(View.GONE);
        }

        //auxdiomusic保存操作
        if ("auxdiomusic".equals(item.get(0).getProductname())) {
            //设备已编辑的情况
            if (!TextUtils.isEmpty(item.get(0).getAction()) && !TextUtils.isEmpty(item.get(0).getValue())) {
                // An edited auxdiomusic group is saved and then read back by sn; an unedited one
                // shows setting_immediately.
                AUXSceneEditManager.getInstance().saveData(item);
                tvOpenTime.setText(AUXSceneEditManager.getInstance().getSingleData(item.get(0).getSn()));
            } else {//设备没有编辑过
                tvOpenTime.setText(R.string.setting_immediately);
            }

        }


    }

    /**
     * The height assumes every row is the 80 dp converted by RuleUtils.dp2Px, plus one divider
     * between each pair of rows. For example, 3 rows of 240 px with a 2 px divider give 720 + 4 =
     * 724.
     */
    public void updateListHeight() {
        ListAdapter adapter = mListView.getAdapter();
        // The method does nothing until an adapter is attached to the list.
        if (adapter == null) {
            return;
        }
        int height = 0;
        final int itemCount = adapter.getCount();

        height += itemCount * (RuleUtils.dp2Px(80)) + (itemCount - 1) * mListView.getDividerHeight();

        // New layout params are set only when the height changes, so an unchanged list is not laid
        // out again.
        if (height != mListView.getHeight()) {
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = height;
            mListView.setLayoutParams(params);
        }
    }

    /**
     * The names are kept until the next call. notifyDataSetChanged rebinds every row, but only the
     * row matching position uses newAl, and only if that row is a remoteforward row.
     */
    public void flushData(int position, List<String> newAl) {
        this.newAl = newAl;
        this.position = position;
        notifyDataSetChanged();
    }
}
