/*
 * Edits one device's action inside a custom scene: the device can be switched on or off (for
 * curtains opened, closed or set to a percentage), the action gets a delay, and an optional
 * reverse action can follow after a second delay. initView reads the device entity, its list
 * position and any saved actions from the arguments, fills the two delay wheels and restores the
 * saved choice. The wheel listeners, the seek bar callbacks, the auto switch and the open/close
 * clicks then keep firstDelay, secondDelay, firstState, secondState, luminance and percent up to
 * date. Confirming builds one or two DeviceBean entries from those fields, posts them with the
 * position on RxBus and goes back. The product name picks the extra control: "dimmerswitch" shows
 * a luminance bar, and "dycurtain" shows a percentage bar and uses state "2" for close and "4" for
 * a set percentage.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CustomSceneEffectDeviceDetailEvent;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectDeviceDetailFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Presenter(CustomSceneEffectDeviceDetailFragmentPresenter.class)
public class CustomSceneEffectDeviceDetailFragment
        extends AppBaseFragment<CustomSceneEffectDeviceDetailFragmentPresenter>
        implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    @Bind(R.id.wheelpicker_delay_first)
    WheelCurvedPicker wheelFirst;
    @Bind(R.id.tv_auto_first)
    TextView tvAutoFirst;
    @Bind(R.id.tv_auto)
    TextView tvAuto;
    @Bind(R.id.sb_auto)
    SwitchButton sbAuto;
    /**
     * wheelSecond picks the seconds between the first and the reverse action; it sits inside
     * layoutSecond, which is shown only while sbAuto is on.
     */
    @Bind(R.id.wheelpicker_delay_sencond)
    WheelCurvedPicker wheelSecond;
    @Bind(R.id.tv_auto_second)
    TextView tvAutoSecond;
    /**
     * ivFirst and ivSecond mark the chosen first action: ivFirst visible means on or open,
     * ivSecond visible means off or close. onCheckedChanged reads ivSecond to learn which one is
     * chosen.
     */
    @Bind(R.id.iv_first)
    ImageView ivFirst;
    @Bind(R.id.iv_second)
    ImageView ivSecond;
    @Bind(R.id.layout_second)
    LinearLayout layoutSecond;
    @Bind(R.id.sk_luminance)
    SeekBar skLuminance;
    @Bind(R.id.layout_sk)
    LinearLayout layoutSk;
    @Bind(R.id.layout_other)
    ScrollView layoutOther;
    @Bind(R.id.layout_chuanglian)
    LinearLayout layoutChuanglian;
    @Bind(R.id.iv_first_chuanglian)
    ImageView ivFirstChuanglian;
    @Bind(R.id.iv_second_chuanglian)
    ImageView ivSecondChuanglian;
    /**
     * Set in initViewData only when the product name appears in the manager's list; otherwise
     * getTitle returns null.
     */
    private String title;
    @Bind(R.id.layout_sure)
    FrameLayout layoutSure;
    @Bind(R.id.layout_sure_chuanglian)
    FrameLayout layoutSureChuanglian;
    @Bind(R.id.tv_open_chuanglian)
    TextView tvOpenChuangLian;
    @Bind(R.id.tv_close_chuanglian)
    TextView tvCloseChuangLian;
    @Bind(R.id.tv_percent)
    TextView tvPercent;
    /**
     * Dimmer luminance sent on confirm, kept as 120 minus the bar progress. showOldData also
     * stores the curtain percentage here, but confirm reads percent for curtains.
     */
    private int luminance = 60;
    /**
     * Seconds before the first action, as picked on wheelFirst; confirm multiplies it by 1000.
     */
    private int firstDelay = 0;
    /**
     * Seconds from the first action to the reverse one, not from the scene start; confirm sends it
     * added to firstDelay.
     */
    private int secondDelay = 0;
    private String sn;
    private String way;
    private String name;
    /**
     * True when confirm should add the reverse action; follows sbAuto and the number of restored
     * entries.
     */
    private boolean doubleObject = false;
    /**
     * States are strings: "1" on or open, "0" off, and for curtains "2" close and "4" a set
     * percentage. secondState is the reverse of firstState.
     */
    private String firstState = "1";
    private String secondState = "0";
    /**
     * Curtain percentage for the first action; -1 means no percentage, which keeps firstState on
     * confirm.
     */
    private int percent = -1;
    private String productName;
    private List<String> deviceProductNameList;
    /**
     * Saved actions keyed by list position, taken from serializableMap in showOldData.
     */
    private Map<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> deviceMap;
    private int position;
    private DeviceListEntity.DataEntity.ListEntity entity;
    private SerializableMap serializableMap;
    /**
     * Set on the first touch of the seek bar and never cleared. It makes confirming send curtain
     * state "4" with the chosen percentage even when the bar was moved to either end.
     */
    private boolean isChange;

    /**
     * Sets no arguments: before the fragment is shown the caller must supply "position", "entity"
     * and "deviceMap", because initView reads them without checks.
     */
    public static CustomSceneEffectDeviceDetailFragment getInstance() {
        CustomSceneEffectDeviceDetailFragment fragment = new CustomSceneEffectDeviceDetailFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_effect_device_detail, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sbAuto.setOnCheckedChangeListener(this);

        // The wheels need their data before showOldData calls setItemIndex on them.
        initWheelPickerTimeData();
        sbAuto.setChecked(false);
        Bundle bundle = getArguments();
        // position is this device's slot in the scene; it keys deviceMap and is sent back in the
        // event.
        position = bundle.getInt("position");
        entity = (DeviceListEntity.DataEntity.ListEntity) bundle.getSerializable("entity");
        serializableMap = bundle.getParcelable("deviceMap");
        sn = entity.getSn();
        // An empty way from the entity is sent as "1".
        way = TextUtils.isEmpty(entity.getWay()) ? "1" : entity.getWay();
        name = entity.getName();
        productName = entity.getProductname();
        // The default reverse of opening a curtain is close, which curtains encode as "2" rather
        // than "0".
        if (productName.equals("dycurtain")) {
            secondState = "2";
        }
        // initViewData has to run first: it sets the bar's max and the curtain default of 100, and
        // showOldData then overrides those with saved values.
        initViewData();
        showOldData();
    }

    /**
     * One saved entry restores a single action; two restore an action and its reverse; an empty or
     * missing entry leaves the defaults, and any other count changes nothing.
     */
    private void showOldData() {
        deviceMap = serializableMap.getMap();
        if (deviceMap == null || deviceMap.size() == 0) {
            return;
        }
        List<SaveSceneEntity.ParamBean.DeviceBean> deviceBeen = deviceMap.get(position);
        if (deviceBeen == null || deviceBeen.size() == 0) {
            return;
        }
        if (deviceBeen.size() == 1) {
            String state = deviceBeen.get(0).getState();
            String delaytime = deviceBeen.get(0).getDelaytime();
            JLog.e("deviceBeen:" + deviceBeen);
            doubleObject = false;
            sbAuto.setChecked(false);
            // A curtain saved at a percentage ("4") is shown as an open action.
            if ("1".equals(state) || (productName.equals("dycurtain") && "4".equals(state))) {
                ivFirst.setVisibility(View.VISIBLE);
                ivSecond.setVisibility(View.GONE);
                tvAuto.setText(getResources().getString(R.string.auto_close));
                tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
                firstState = "1";
                tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));
                secondState = productName.equals("dycurtain") ? "2" : "0";

                String delay = TextUtils.isEmpty(delaytime) ? "0" : delaytime;
                // Maps seconds to a wheel index: values up to 60 are their own index, and above 60
                // the wheel steps by 5 from index 61, so the index is v/5+48. E.g. 75000 ms gives
                // 75 s and index 63, the item "75".
                int i = Integer.parseInt(delay) / 1000;
                int j = 0;
                if (i <= 60) {
                    j = i;
                } else if (i > 60) {
                    j = i / 5 + 48;
                }
                wheelFirst.setItemIndex(j);
                // firstDelay keeps the exact seconds even when they fall between wheel items: 62 s
                // gives index 62/5+48 = 60, so the wheel shows 60 while firstDelay stays 62.
                firstDelay = Integer.parseInt(delay) / 1000;
            } else if ("0".equals(state) || (productName.equals("dycurtain") && "2".equals(state))) {
                ivFirst.setVisibility(View.GONE);
                ivSecond.setVisibility(View.VISIBLE);
                tvAuto.setText(getResources().getString(R.string.auto_open));
                tvAutoFirst.setText(getResources().getString(R.string.after_secs_close));
                firstState = "0";
                tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_open));
                secondState = "1";
                String delay = TextUtils.isEmpty(delaytime) ? "0" : delaytime;
                int i = Integer.parseInt(delay) / 1000;
                int j = 0;
                if (i <= 60) {
                    j = i;
                } else if (i > 60) {
                    j = i / 5 + 48;
                }
                wheelFirst.setItemIndex(j);
                firstDelay = Integer.parseInt(delay) / 1000;
            }

            if (productName.equals("dimmerswitch")) {
                String luminanceOld = deviceBeen.get(0).getLuminance();
                // E.g. a stored luminance of 20 gives progress 100, and the default 60 puts the
                // thumb mid-bar.
                skLuminance.setMax(120);
                String luminanceDefault = TextUtils.isEmpty(luminanceOld) ? "60" : luminanceOld;
                // the seek bar runs opposite to the stored luminance value
                skLuminance.setProgress(120 - Integer.parseInt(luminanceDefault));
                luminance = Integer.parseInt(luminanceDefault);
                // A saved off action disables the bar, as a close click does while sbAuto is off.
                if ("0".equals(state)) skLuminance.setEnabled(false);
            }
            if (productName.equals("dycurtain")) {
                String percentOld = deviceBeen.get(0).getPercent();
                skLuminance.setMax(100);
                // A missing or "-1" percentage shows as 100, fully open.
                String percentDefault = TextUtils.isEmpty(percentOld)||percentOld.equals("-1") ? "100" : percentOld;
                skLuminance.setProgress(Integer.parseInt(percentDefault));
                luminance = Integer.parseInt(percentDefault);
                // A saved close shows the curtain bar at 0 and locks it.
                if ("2".equals(state)) {
                    skLuminance.setProgress(0);
                    skLuminance.setEnabled(false);
                }
            }


        } else if (deviceBeen.size() == 2) {
            // These visibilities are set again by the state branch below, which shows only one
            // mark.
            sbAuto.setChecked(true);
            ivFirst.setVisibility(View.VISIBLE);
            ivSecond.setVisibility(View.VISIBLE);
            doubleObject = true;
            String state0 = deviceBeen.get(0).getState();
            String time0 = deviceBeen.get(0).getDelaytime();
            String time1 = deviceBeen.get(1).getDelaytime();
            if ("1".equals(state0) || (productName.equals("dycurtain") && "4".equals(state0))) {
                ivFirst.setVisibility(View.VISIBLE);
                ivSecond.setVisibility(View.GONE);

                // The first entry's delay is its own wait in seconds and goes through the same
                // index mapping as above.
                int i = Integer.parseInt(time0) / 1000;
                int j = 0;
                if (i <= 60) {
                    j = i;
                } else if (i > 60) {
                    j = i / 5 + 48;
                }
                wheelFirst.setItemIndex(j);
                tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
                tvAuto.setText(getResources().getString(R.string.auto_close));
                // the second delay is stored as a total from the scene start
                int k = Integer.parseInt(time1) / 1000 - i;
                // E.g. delays of 10000 and 40000 ms give i = 10 and k = 30, so both wheels land on
                // the items "10" and "30".
                int a = 0;
                if (k <= 60) {
                    a = k;
                } else if (k > 60) {
                    a = k / 5 + 48;
                }
                wheelSecond.setItemIndex(a);
                tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));

                firstDelay = i;
                secondDelay = k;
                firstState = "1";
                secondState = productName.equals("dycurtain") ? "2" : "0";
            } else if ("0".equals(state0) || (productName.equals("dycurtain") && "2".equals(state0))) {
                ivFirst.setVisibility(View.GONE);
                ivSecond.setVisibility(View.VISIBLE);

                int i = Integer.parseInt(time0) / 1000;
                int j = 0;
                if (i <= 60) {
                    j = i;
                } else if (i > 60) {
                    j = i / 5 + 48;
                }
                wheelFirst.setItemIndex(j);
                tvAutoFirst.setText(getResources().getString(R.string.after_secs_close));
                tvAuto.setText(getResources().getString(R.string.auto_open));
                int k = Integer.parseInt(time1) / 1000 - i;
                int a = 0;
                if (k <= 60) {
                    a = k;
                } else if (k > 60) {
                    a = k / 5 + 48;
                }
                wheelSecond.setItemIndex(a);
                tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_open));

                firstDelay = i;
                secondDelay = k;
                firstState = "0";
                secondState = "1";

            }
            // Unlike the single-entry case, the bar stays enabled here because a second action
            // follows.
            if (productName.equals("dimmerswitch")) {
                String luminanceOld = deviceBeen.get(0).getLuminance();
                skLuminance.setMax(120);
                luminanceOld = TextUtils.isEmpty(luminanceOld) ? "60" : luminanceOld;
                skLuminance.setProgress(120 - Integer.parseInt(luminanceOld));
                luminance = Integer.parseInt(luminanceOld);
            }

            if (productName.equals("dycurtain")) {
                String percentOld = deviceBeen.get(0).getPercent();
                skLuminance.setMax(100);
                percentOld = TextUtils.isEmpty(percentOld)||percentOld.equals("-1") ? "100" : percentOld;
                skLuminance.setProgress(Integer.parseInt(percentOld));
                luminance = Integer.parseInt(percentOld);
                // A saved curtain close shows 0 on the bar but leaves it enabled, which matches
                // onCheckedChanged enabling the bar while the switch is on.
                if ("2".equals(state0)) skLuminance.setProgress(0);
            }
        }
    }


    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns true only while the activity still exists and is not finishing after the back press.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * All setup here happens only for a product name found in the manager's list; otherwise title
     * stays null and layoutSk keeps its layout visibility.
     */
    private void initViewData() {
        deviceProductNameList = CustomSceneManager.getInstance().getDeviceProductNameList();
        for (int i = 0; i < deviceProductNameList.size(); i++) {
            if (deviceProductNameList.get(i).equals(productName)) {
                if (TextUtils.isEmpty(name)) {
                    title = productName;
                } else {
                    title = name;
                }
                if (deviceProductNameList.get(i).equals("dimmerswitch")) {
                    skLuminance.setOnSeekBarChangeListener(this);
                    skLuminance.setMax(120);
                    tvPercent.setText(getString(R.string.light_luminance));
                    layoutSk.setVisibility(View.VISIBLE);
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                } else if (deviceProductNameList.get(i).equals("dycurtain")) {
                    skLuminance.setOnSeekBarChangeListener(this);
                    skLuminance.setMax(100);
                    layoutSk.setVisibility(View.VISIBLE);
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                    tvPercent.setText(getString(R.string.open_percentage));
                    skLuminance.setProgress(100);
                } else {
                    layoutSk.setVisibility(View.GONE);
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds 67 items: 0 to 60 in steps of 1, then 65 to 90 in steps of 5, since the loop stops
     * before 95. showOldData's index formula depends on this layout.
     */
    private void initWheelPickerTimeData() {
        ArrayList<String> timeData1 = new ArrayList<>();
        ArrayList<String> timeData2 = new ArrayList<>();
        for (int i = 0; i < 95; i++) {
            if (i <= 60) {
                timeData1.add(i + "");
                timeData2.add(i + "");
            } else if (i % 5 == 0) {
                timeData1.add(i + "");
                timeData2.add(i + "");
            }
        }
        wheelFirst.setData(timeData1);
        wheelFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelFirst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        wheelFirst.setOnWheelChangeListener(new OnFirstChangeListener());
        // Three items are visible at once, with the selected one in the middle.
        wheelFirst.setItemCount(3);
        wheelFirst.setItemSpace(RuleUtils.dp2Px(20));
        wheelSecond.setData(timeData2);
        wheelSecond.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelSecond.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelSecond.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        wheelSecond.setOnWheelChangeListener(new OnSecondChangeListener());
        wheelSecond.setItemCount(3);
        wheelSecond.setItemSpace(RuleUtils.dp2Px(20));
    }

    private class OnFirstChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int index, String data) {
            // Items are digit strings built in initWheelPickerTimeData, so parseInt gets a valid
            // number; empty data counts as no delay.
            if (!TextUtils.isEmpty(data)) {
                firstDelay = Integer.parseInt(data);
            } else {
                firstDelay = 0;
            }
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    private class OnSecondChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        @Override
        public void onWheelSelected(int index, String data) {
            // Same as the first wheel, but the value is the gap after the first action.
            if (!TextUtils.isEmpty(data)) {
                secondDelay = Integer.parseInt(data);
            } else {
                secondDelay = 0;
            }

        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }

    /**
     * Acts only when productName appears in the manager's list; the three curtain-layout ids reach
     * this method but match no case.
     */
    @OnClick({R.id.layout_open, R.id.layout_close, R.id.btn_sure, R.id.layout_open_chuanglian, R.id.layout_close_chuanglian, R.id.btn_sure_chuanglian})
    public void onClick(View view) {
        for (int i = 0; i < deviceProductNameList.size(); i++) {
            if (deviceProductNameList.get(i).equals(productName)) {
                switch (view.getId()) {
                    // Open re-enables the bar. For a curtain it also moves the bar to 100 and sets
                    // percent to 100, which confirm sends as a plain open unless the bar was
                    // touched.
                    case R.id.layout_open:
                        ivFirst.setVisibility(View.VISIBLE);
                        ivSecond.setVisibility(View.GONE);
                        tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
                        tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));
                        tvAuto.setText(getResources().getString(R.string.auto_close));
                        firstState = "1";
                        secondState = "0";
                        skLuminance.setEnabled(true);
                        if (productName.equals("dycurtain")) {
                            skLuminance.setProgress(100);
                            percent = 100;
                            firstState = "1";
                            secondState = "2";
                        }
                        break;
                    case R.id.layout_close:
                        ivFirst.setVisibility(View.GONE);
                        ivSecond.setVisibility(View.VISIBLE);
                        tvAutoFirst.setText(getResources().getString(R.string.after_secs_close));
                        tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_open));
                        tvAuto.setText(getResources().getString(R.string.auto_open));
                        firstState = "0";
                        secondState = "1";
                        // A curtain close moves the bar to 0 and sets percent 0, with firstState
                        // "2" and reverse "1".
                        if (productName.equals("dycurtain")) {
                            skLuminance.setProgress(0);
                            percent = 0;
                            firstState = "2";
                            secondState = "1";
                        }
                        // The bar stays usable while a reverse action follows, since for a dimmer
                        // the second entry also carries the luminance.
                        if (!sbAuto.isChecked()) skLuminance.setEnabled(false);
                        break;

                    case R.id.btn_sure:
                        List<SaveSceneEntity.ParamBean.DeviceBean> device = new ArrayList<>();
                        SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
                        deviceBean.setType(productName);
                        // Delays are sent in milliseconds as strings, e.g. 15 s becomes "15000".
                        deviceBean.setDelaytime(firstDelay * 1000 + "");
                        deviceBean.setSn(sn);
                        deviceBean.setWay(way);
                        deviceBean.setState(firstState);
                        if (productName.equals("dimmerswitch")) {
                            deviceBean.setLuminance(luminance + "");
                        }
                        if (productName.equals("dycurtain")) {
                            // An untouched bar at a bound is sent as a plain open ("1") or close
                            // ("2") with percent -1. Any other value sends "4" with it.
                            if (percent == 100&&!isChange) {
                                deviceBean.setState("1");
                                percent = -1;
                            } else if (percent == 0&&!isChange) {
                                deviceBean.setState("2");
                                percent = -1;
                            }else if(percent!=-1){
                                deviceBean.setState("4");
                            }
                            // Whatever percent ends up here is sent, including -1 after a plain
                            // open or close.
                            deviceBean.setPercent(percent + "");
                        }
                        JLog.e("percent:" + percent);
                        device.add(deviceBean);
                        if (doubleObject) {
                            SaveSceneEntity.ParamBean.DeviceBean deviceBean1 = new SaveSceneEntity.ParamBean.DeviceBean();
                            deviceBean1.setType(productName);
                            // The reverse action's delay counts from the scene start: e.g.
                            // firstDelay 10 and secondDelay 30 give "40000".
                            deviceBean1.setDelaytime(secondDelay * 1000 + firstDelay * 1000 + "");
                            deviceBean1.setSn(sn);
                            deviceBean1.setWay(way);
                            deviceBean1.setState(secondState);
                            if (productName.equals("dimmerswitch")) {
                                deviceBean1.setLuminance(luminance + "");
                            }
                            if (productName.equals("dycurtain")) {
                                // The reverse curtain action always carries no percentage.
                                deviceBean1.setPercent("-1");
                                JLog.e("percent:" + percent);
                            }
                            device.add(deviceBean1);
                        }
                        JLog.e("device:" + device);
                        // The receiver uses position to know which device slot the new list
                        // replaces.
                        CustomSceneEffectDeviceDetailEvent event = new CustomSceneEffectDeviceDetailEvent(device, position);
                        RxBus.INSTANCE.send(event);
                        // The event is already sent; an exception from going back, such as a
                        // detached fragment, is swallowed.
                        try {
                            getActivity().onBackPressed();
                        } catch (Exception e) {

                        }
                        break;

                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On shows the second wheel and enables the bar. Off hides the wheel and locks the bar
        // only when close or off is the chosen first action, shown by ivSecond.
        if (isChecked) {
            layoutSecond.setVisibility(View.VISIBLE);
            doubleObject = true;
            skLuminance.setEnabled(true);
        } else {
            layoutSecond.setVisibility(View.GONE);
            doubleObject = false;
            if (ivSecond.getVisibility() == View.VISIBLE)
                skLuminance.setEnabled(false);
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also runs for setProgress calls from code, so restoring and open/close clicks
        // update luminance or percent and show a toast too.
        if (productName.equals("dimmerswitch")) {
            luminance = 120 - progress;
            // The toast scales progress by 0.83: progress 60 shows 50% (49.8 rounded) and progress
            // 120 shows 100% (99.6 rounded).
            double showData = 0.83 * progress;
            ToastUtils.show(getResources().getString(R.string.luminance) + Math.round(showData) + "%");
        } else {
            // For a curtain the progress is the percentage itself, 0 to 100.
            percent = progress;
            ToastUtils.show(getResources().getString(R.string.percent_x) + percent + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Once touched, the bar makes confirm send state "4" even at 0 or 100.
        isChange = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
