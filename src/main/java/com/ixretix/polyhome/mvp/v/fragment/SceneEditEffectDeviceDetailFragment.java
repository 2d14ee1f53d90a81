/*
 * Lets the user set how one device behaves in a scene being edited. The settings are a first on or
 * off action after a delay chosen on a wheel, an optional reversing action after a second delay,
 * and either a brightness level for dimmerswitch devices or an opening percentage for dycurtain
 * devices. initView reads the saved entries from the arguments and fills both wheels. initViewData
 * then sets the title and seek bar for the product type, and initViewDataWhenHasData restores
 * wheels, labels and fields from the saved entries. Later, clicks, the auto switch, the seek bar
 * and the wheel listeners update shared fields, and confirming turns them into one or two
 * DeviceBean entries. These are stored through EditSceneManager and sent as a
 * CustomSceneEffectDeviceDetailEvent on RxBus, and the screen is then left.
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
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.manager.EditSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.SceneEditEffectDeviceDetailFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

@Presenter(SceneEditEffectDeviceDetailFragmentPresenter.class)
public class SceneEditEffectDeviceDetailFragment extends AppBaseFragment<SceneEditEffectDeviceDetailFragmentPresenter> implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.wheelpicker_delay_first)
    WheelCurvedPicker wheelFirst;
    @Bind(R.id.tv_auto_first)
    TextView tvAutoFirst;
    @Bind(R.id.tv_auto)
    TextView tvAuto;
    @Bind(R.id.sb_auto)
    SwitchButton sbAuto;
    @Bind(R.id.wheelpicker_delay_sencond)
    WheelCurvedPicker wheelSecond;
    @Bind(R.id.tv_auto_second)
    TextView tvAutoSecond;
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
     * Holds the device name, or the product name when the name is empty. It is set only when the
     * product appears in the manager's product list; otherwise getTitle returns null.
     */
    private String title;
    /**
     * Dimmer level as saved, which runs opposite to the seek bar: progress = 120 - luminance. A
     * saved 60 sits mid-bar, and a saved 20 shows as progress 100.
     */
    private int luminance = 0;
    /**
     * Curtain opening from 0 to 100, equal to the seek bar progress.
     */
    private int percent = 0;
    /**
     * Seconds before the first action, taken from the first wheel's label; it is multiplied by
     * 1000 when saved.
     */
    private int firstDelay = 0;
    /**
     * Seconds between the first and the second action, counted from the first action and not from
     * the start. It starts at 1, the same fallback the second wheel listener uses for an empty
     * label.
     */
    private int secondDelay = 1;
    /**
     * Whether confirming also saves the second, reversing entry; onCheckedChanged keeps it in step
     * with the auto switch.
     */
    private boolean doubleObject = false;
    /**
     * Saved entries for this device from the arguments: one entry for a single action, two when a
     * reversing action follows. initView reads entry 0 before any size check, so the list must
     * hold at least one entry.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> entity;
    private List<String> deviceProductNameList;
    private String productName;//设备类型
    private String name;//设备名称
    /**
     * State codes written into the two entries. In this code "1" goes with the open labels and "0"
     * with the close labels; for curtains, "4" is handled like "1" and "2" like "0".
     */
    private String firstState = "1";
    private String secondState = "0";
    private String sn;//设备sn号
    private String way;//设备路数
    /**
     * Index of this device within the scene being edited, passed unchanged to EditSceneManager and
     * to the event.
     */
    private int position;
    private boolean isChange;
    /**
     * Rebuilt on each confirm from the two bean fields below, so repeated confirms overwrite the
     * same bean objects rather than creating new ones.
     */
    private List<SaveSceneEntity.ParamBean.DeviceBean> device = new ArrayList<>();
    private SaveSceneEntity.ParamBean.DeviceBean deviceBean = new SaveSceneEntity.ParamBean.DeviceBean();
    private SaveSceneEntity.ParamBean.DeviceBean deviceBean1 = new SaveSceneEntity.ParamBean.DeviceBean();

    /**
     * The bundle must carry an int under "position" and a serializable entry list under "entity";
     * initView reads both.
     */
    public static SceneEditEffectDeviceDetailFragment getInstance(Bundle bundle) {

        SceneEditEffectDeviceDetailFragment fragment = new SceneEditEffectDeviceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_custom_scene_effect_device_detail, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        sbAuto.setOnCheckedChangeListener(this);
        // Must run before the restore step, which positions the wheels by index into the label
        // lists set here.
        initWheelPickerTimeData();
        sbAuto.setChecked(false);
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        entity = (List<DeviceListEntity.DataEntity.ListEntity>) bundle.getSerializable("entity");
        JLog.e("entity :" + entity);
        sn = entity.get(0).getSn();
        // A missing way defaults to "1".
        way = (TextUtils.isEmpty(entity.get(0).getWay())) ? "1" : entity.get(0).getWay();
        name = entity.get(0).getName();
        productName = entity.get(0).getProductname();
        // Curtains start with "2" as the reversing state, but the restore step overwrites it in
        // most of its branches.
        if (productName.equals("dycurtain")) {
            JLog.e("productName:" + productName);
            secondState = "2";
        }
        // initViewData must come first because it attaches the seek bar listener and sets the
        // visibility that the restore step then adjusts.
        initViewData();
        initViewDataWhenHasData();
    }

    /**
     * Restores the controls in one of three ways. No saved delay marks a fresh entry, which gets
     * defaults. One entry restores a single action, and two entries restore an action and its
     * reversal. A non-empty delay with any other entry count leaves the controls as initViewData
     * set them.
     */
    private void initViewDataWhenHasData() {
        if (entity == null || entity.size() == 0)
            return;
        int endTimeIndex;
        // Writes state "1" and delay "0" back into the argument entry itself, so the delayTime
        // read below is always "0" and firstDelay becomes 0.
        if (TextUtils.isEmpty(entity.get(0).getDelaytime())) {
            entity.get(0).setState("1");
            entity.get(0).setDelaytime("0");
            sbAuto.setChecked(false);
            doubleObject = false;
            ivFirst.setVisibility(View.VISIBLE);
            ivSecond.setVisibility(View.GONE);
            tvAuto.setText(getResources().getString(R.string.auto_close));
            tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
            tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));
            firstState = "1";
            secondState = "0";
            String delayTime = TextUtils.isEmpty(entity.get(0).getDelaytime()) ? "0" : entity.get(0).getDelaytime();
            wheelFirst.setItemIndex(0);
            firstDelay = Integer.parseInt(delayTime) / 1000;
            if (productName.equals("dimmerswitch")) {
                skLuminance.setMax(120);
                String luminance = entity.get(0).getLuminance();
                String luminanceDefault = TextUtils.isEmpty(luminance) ? "60" : luminance;
                // The seek bar listener is already attached, so setProgress can fire
                // onProgressChanged, which writes 120 - progress into luminance. The assignment
                // that follows then sets the field from the saved text directly. Example: a saved
                // "60" gives progress 60 and luminance 60.
                skLuminance.setProgress(120 - Integer.parseInt(luminanceDefault));
                this.luminance = Integer.parseInt(luminanceDefault);
            } else if (productName.equals("dycurtain")) {
                skLuminance.setMax(100);
                String percent = entity.get(0).getPercent();
                // An empty percent, or the "-1" marker that confirm writes for 100 % and 0 %,
                // reads back as fully open (100).
                String percentDefault = (TextUtils.isEmpty(percent) || percent.equals("-1")) ? "100" : percent;
                skLuminance.setProgress(Integer.parseInt(percentDefault));
                this.percent = Integer.parseInt(percentDefault);
            }
        } else {
            if (entity.size() == 1) {
                sbAuto.setChecked(false);
                doubleObject = false;
                // State "1", or "4" for curtains, restores the open-first layout. State "0", or
                // "2" for curtains, restores close-first. Any other state keeps the labels
                // initViewData left.
                if ("1".equals(entity.get(0).getState()) || (productName.equals("dycurtain") && "4".equals(entity.get(0).getState()))) {
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                    tvAuto.setText(getResources().getString(R.string.auto_close));
                    tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
                    tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));
                    firstState = "1";
                    secondState = "0";
                    String delayTime = TextUtils.isEmpty(entity.get(0).getDelaytime()) ? "0" : entity.get(0).getDelaytime();
                    // Maps seconds to a wheel index. Up to 60 the index equals the seconds; above
                    // that the wheel lists only multiples of 5, so index = seconds / 5 + 48.
                    // Example: 5000 ms gives index 5, and 65000 ms gives 65 / 5 + 48 = 61, the
                    // first label after 60.
                    if ((Integer.parseInt(delayTime) / 1000) <= 60) {
                        endTimeIndex = Integer.parseInt(delayTime) / 1000;
                    } else if (60 < (Integer.parseInt(delayTime) / 1000)) {
                        int temp = Integer.parseInt(delayTime) / 1000;
                        endTimeIndex = temp / 5 + 48;
                    } else {
                        endTimeIndex = 0;
                    }
                    wheelFirst.setItemIndex(endTimeIndex);
                    firstDelay = Integer.parseInt(delayTime) / 1000;
                } else if ("0".equals(entity.get(0).getState()) || (productName.equals("dycurtain") && "2".equals(entity.get(0).getState()))) {
                    ivFirst.setVisibility(View.GONE);
                    ivSecond.setVisibility(View.VISIBLE);
                    tvAuto.setText(getResources().getString(R.string.auto_open));
                    tvAutoFirst.setText(getResources().getString(R.string.after_secs_close));
                    tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_open));
                    firstState = "0";
                    secondState = "1";
                    String delayTime = TextUtils.isEmpty(entity.get(0).getDelaytime()) ? "0" : entity.get(0).getDelaytime();
                    if ((Integer.parseInt(delayTime) / 1000) <= 60) {
                        endTimeIndex = Integer.parseInt(delayTime) / 1000;
                    } else if (60 < (Integer.parseInt(delayTime) / 1000)) {
                        int temp = Integer.parseInt(delayTime) / 1000;
                        endTimeIndex = temp / 5 + 48;
                    } else {
                        endTimeIndex = 0;
                    }
                    wheelFirst.setItemIndex(endTimeIndex);
                    firstDelay = Integer.parseInt(delayTime) / 1000;
                }


                if (productName.equals("dimmerswitch")) {
                    skLuminance.setMax(120);
                    String luminance = entity.get(0).getLuminance();
                    String percentDefault = (TextUtils.isEmpty(luminance)) ? "60" : luminance;
                    skLuminance.setProgress(120 - Integer.parseInt(percentDefault));
                    this.luminance = Integer.parseInt(percentDefault);
                    // A dimmer saved as off has its brightness bar disabled.
                    if ("0".equals(entity.get(0).getState())) {
                        seekBarEnable(false);
                    }
                } else if (productName.equals("dycurtain")) {
                    skLuminance.setMax(100);
                    String percent = entity.get(0).getPercent();
                    String percentDefault = (TextUtils.isEmpty(percent) || percent.equals("-1")) ? "100" : percent;
                    skLuminance.setProgress(Integer.parseInt(percentDefault));
                    this.percent = Integer.parseInt(percentDefault);
                    // A closed curtain (state "2") is forced to 0 % and its bar is locked,
                    // overriding the percent just read.
                    if ("2".equals(entity.get(0).getState())) {
                        this.percent = 0;
                        skLuminance.setProgress(0);
                        seekBarEnable(false);
                    }
                }
            } else if (entity.size() == 2) { // 现在是第一个状态 1 第二个是状态 0,开启
                // Two entries mean an action plus its reversal, so the auto switch is turned on
                // and the second entry will be saved again.
                sbAuto.setChecked(true);
                ivFirst.setVisibility(View.VISIBLE);
                ivSecond.setVisibility(View.VISIBLE);
                doubleObject = true;
                // This local shadows the field of the same name. The tests below, including the
                // curtain percent default, read the saved state, and each branch sets the field
                // separately.
                String firstState = entity.get(0).getState(); //第一个的状态
                String firstDelayTime = entity.get(0).getDelaytime(); //第一个的延时时间
                String secondDelayTime = entity.get(1).getDelaytime(); //第二个的延时时间
                if ("1".equals(firstState) || (productName.equals("dycurtain") && "4".equals(firstState))) { //第一个开启状态
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);//第一个显示开启，第二个显示关闭
                    // There is no empty-text default here, so both saved delays must be numeric.
                    // endTimeIndex holds seconds at this point, not an index, and later becomes
                    // firstDelay.
                    endTimeIndex = Integer.parseInt(firstDelayTime) / 1000;
                    int firstIndex, secondIndex;
                    if (endTimeIndex <= 60) {
                        firstIndex = endTimeIndex;
                    } else if (60 < endTimeIndex) {
                        firstIndex = endTimeIndex / 5 + 48;
                    } else {
                        firstIndex = 0;
                    }
                    wheelFirst.setItemIndex(firstIndex);
                    tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
                    tvAuto.setText(getResources().getString(R.string.auto_close));

                    // the second delay is stored as the total time from the start
                    int secondTime = (Integer.parseInt(secondDelayTime) / 1000) - endTimeIndex;
                    // Example: saved entries "5000" and "15000" give secondTime 15 - 5 = 10 and
                    // second wheel index 10, and confirm writes the same two values back.
                    if (secondTime <= 60) {
                        secondIndex = secondTime;
                    } else if (60 < secondTime) {
                        secondIndex = secondTime / 5 + 48;
                    } else {
                        secondIndex = 0;
                    }
                    wheelSecond.setItemIndex(secondIndex);
                    tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));
                    firstDelay = endTimeIndex;
                    secondDelay = secondTime;
                    this.firstState = "1";
                    this.secondState = "0";
                } else if ("0".equals(firstState) || (productName.equals("dycurtain") && "2".equals(firstState))) {//现在是第一个状态 0 第二个是状态 1,关闭
                    ivFirst.setVisibility(View.GONE);
                    ivSecond.setVisibility(View.VISIBLE);
                    int firstIndex, secondIndex;
                    endTimeIndex = Integer.parseInt(firstDelayTime) / 1000;
                    if (endTimeIndex <= 60) {
                        firstIndex = endTimeIndex;
                    } else if (60 < endTimeIndex) {
                        firstIndex = endTimeIndex / 5 + 48;
                    } else {
                        firstIndex = 0;
                    }
                    wheelFirst.setItemIndex(firstIndex);
                    tvAutoFirst.setText(getResources().getString(R.string.after_secs_close));
                    tvAuto.setText(getResources().getString(R.string.auto_open));
                    int secondTime = (Integer.parseInt(secondDelayTime) / 1000) - endTimeIndex;
                    if (secondTime <= 60) {
                        secondIndex = secondTime;
                    } else if (60 < secondTime) {
                        secondIndex = secondTime / 5 + 48;
                    } else {
                        secondIndex = 0;
                    }
                    wheelSecond.setItemIndex(secondIndex);
                    tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_open));
                    firstDelay = endTimeIndex;
                    secondDelay = secondTime;
                    this.firstState = "0";
                    this.secondState = "1";
                }
                // There is no default here, so a two-entry dimmer must have a numeric luminance
                // saved.
                if (productName.equals("dimmerswitch")) {
                    skLuminance.setMax(120);
                    String luminance = entity.get(0).getLuminance();
                    skLuminance.setProgress(120 - Integer.parseInt(luminance));
                    this.luminance = Integer.parseInt(luminance);
                } else if (productName.equals("dycurtain")) {
                    skLuminance.setMax(100);
                    String percent = entity.get(0).getPercent();
                    // For the "-1" marker, a curtain whose first saved state is "2" shows 0 %, and
                    // any other shows 100 %; firstState here is the local saved state, not the
                    // field.
                    String percentDefault = "-1".equals(percent) ? ("2".equals(firstState) ? "0" : "100") : percent;
                    skLuminance.setProgress(Integer.parseInt(percentDefault));
                    this.percent = Integer.parseInt(percentDefault);
                }
            }
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Returns true only if the activity still exists and is not finishing after the back press.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return !(getActivity() == null || getActivity().isFinishing());
    }

    /**
     * Acts only when productName appears in the manager's product list, and a duplicate in that
     * list repeats the same setup. Only dimmers and curtains attach the seek bar listener and show
     * the bar, so onProgressChanged's non-dimmer branch sees only curtains.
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
                    tvPercent.setText(getString(R.string.light_luminance));
                    layoutSk.setVisibility(View.VISIBLE);
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                } else if (deviceProductNameList.get(i).equals("dycurtain")) {
                    skLuminance.setOnSeekBarChangeListener(this);
                    tvPercent.setText(getString(R.string.open_percentage));
                    layoutSk.setVisibility(View.VISIBLE);
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                } else {
                    layoutSk.setVisibility(View.GONE);
                    ivFirst.setVisibility(View.VISIBLE);
                    ivSecond.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both wheels list 0 to 60 one second apart, then 65 to 90 in steps of 5. That makes 67 labels
     * with indices 0 to 66, and the restore step's seconds-to-index mapping depends on this
     * layout.
     */
    private void initWheelPickerTimeData() {

        List<String> timeData1 = new ArrayList<>();
        List<String> timeData2 = new ArrayList<>();
        for (int i = 0; i < 95; i++) {
            if (i<=60) {
                timeData1.add("" + i);
                timeData2.add("" + i);
            } else if (i % 5 == 0) {
                timeData1.add("" + i);
                timeData2.add("" + i);
            }
        }
        wheelFirst.setData(timeData1);
        wheelFirst.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelFirst.setCurrentTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
        wheelFirst.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        wheelFirst.setOnWheelChangeListener(new OnFirstChangeListener());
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

    /**
     * Does nothing unless productName is in the manager's product list, and runs its switch once
     * per matching entry. Only layout_open, layout_close and btn_sure have cases; the other three
     * bound ids fall through to default.
     */
    @OnClick({R.id.layout_open, R.id.layout_close, R.id.btn_sure, R.id.layout_open_chuanglian, R.id.layout_close_chuanglian, R.id.btn_sure_chuanglian})
    public void onClick(View view) {
        for (int i = 0; i < deviceProductNameList.size(); i++) {

            if (deviceProductNameList.get(i).equals(productName)) {

                switch (view.getId()) {
                    case R.id.layout_open:
                        ivFirst.setVisibility(View.VISIBLE);
                        ivSecond.setVisibility(View.GONE);
                        tvAutoFirst.setText(getResources().getString(R.string.after_secs_open));
                        tvAutoSecond.setText(getResources().getString(R.string.after_secs_auto_close));
                        tvAuto.setText(getResources().getString(R.string.auto_close));
                        firstState = "1";
                        secondState = "0";
                        seekBarEnable(true);
                        // For curtains, the open button also resets the bar to 0 % and sets the
                        // states to "2" then "1". Confirm later chooses the saved first state from
                        // percent alone.
                        if (productName.equals("dycurtain")) {
                            skLuminance.setProgress(0);
                            percent = 0;
                            firstState = "2";
                            secondState = "1";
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
                        if (productName.equals("dycurtain")) {
                            skLuminance.setProgress(0);
                            percent = 0;
                            firstState = "2";
                            secondState = "1";
                        }
                        // After choosing close, the bar stays usable only when the auto switch is
                        // on and the device is not a curtain.
                        if (!sbAuto.isChecked() || productName.equals("dycurtain")) {
                            seekBarEnable(false);
                        }
                        break;
                    case R.id.btn_sure: {
                        // Reuses the two bean fields and overwrites every value set below.
                        device.clear();
                        deviceBean.setType(productName);
                        // Delays are saved as millisecond text; for example, 65 s is saved as
                        // "65000".
                        deviceBean.setDelaytime("" + (firstDelay * 1000));
                        deviceBean.setSn(sn);
                        deviceBean.setWay(way);
                        deviceBean.setState(firstState);
                        if (productName.equals("dimmerswitch")) {
                            deviceBean.setLuminance("" + luminance);
                        }
                        // Curtain mapping: 100 % saves state "1" with percent -1, and 0 % saves
                        // state "2" with percent -1. Any other value saves state "4" with the real
                        // percent. Whenever the curtain is left open (100 % or partial), the
                        // reversal state becomes "2".
                        if (productName.equals("dycurtain")) {
                            if (percent == 100) {
                                deviceBean.setState("1");
                                deviceBean.setPercent("-1");
                                secondState = "2";
                            } else if (percent == 0) {
                                deviceBean.setState("2");
                                deviceBean.setPercent("-1");
                            } else {
                                secondState = "2";
                                deviceBean.setState("4");
                                deviceBean.setPercent("" + percent);
                            }
                        }
                        device.add(deviceBean);
                        if (doubleObject) {
                            deviceBean1.setType(productName);
                            // The second entry's delay counts from the start. A first delay of 5 s
                            // and a second of 10 s save "5000" and "15000", which the two-entry
                            // restore turns back into 5 and 10.
                            deviceBean1.setDelaytime("" + ((secondDelay * 1000) + (firstDelay * 1000)));
                            deviceBean1.setSn(sn);
                            deviceBean1.setWay(way);
                            deviceBean1.setState(secondState);
                            if (productName.equals("dimmerswitch")) {
                                deviceBean1.setLuminance("" + luminance);
                            }
                            if (productName.equals("dycurtain")) {
                                // The reversing curtain entry always carries percent "-1" and
                                // takes its state from secondState.
                                deviceBean1.setPercent("-1");
                                JLog.e("percent:" + percent);
                            }
                            device.add(deviceBean1);
                        }

                        // The manager update, the event and the back navigation run in this order.
                        // Any exception from onBackPressed, such as getActivity() returning null,
                        // is caught and discarded.
                        EditSceneManager.getInstance().updateDeviceDetailData(position, device);
                        CustomSceneEffectDeviceDetailEvent event = new CustomSceneEffectDeviceDetailEvent(device, position);
                        RxBus.INSTANCE.send(event);
                        try {
                            getActivity().onBackPressed();
                        } catch (Exception e) {

                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Turning the switch on shows the second wheel row, enables saving the reversal and unlocks
     * the bar. Turning it off hides the row and locks the bar only when the close-first layout is
     * showing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layoutSecond.setVisibility(View.VISIBLE);
            doubleObject = true;
            seekBarEnable(true);
        } else {
            layoutSecond.setVisibility(View.GONE);
            doubleObject = false;
            if (ivSecond.getVisibility() == View.VISIBLE) {
                seekBarEnable(false);
            }
        }
    }

    /**
     * Runs for programmatic setProgress as well as for drags, since fromUser is not checked.
     * Dimmers store 120 - progress and show 0.83 times progress, rounded: progress 120 shows 100 %
     * and progress 60 shows 50 %. Curtains, the other product that attaches this listener, store
     * the progress as percent.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (productName.equals("dimmerswitch")) {
            luminance = 120 - progress;
            double showData = 0.83 * (progress);
            ToastUtils.show(getResources().getString(R.string.luminance) + Math.round(showData) + "%");
        } else {
            percent = progress;
            ToastUtils.show(getResources().getString(R.string.percent_x) + percent + "%");
        }
        isChange = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private void seekBarEnable(boolean isShow) {
        if (isShow) {
            skLuminance.setEnabled(true);
        } else {
            skLuminance.setEnabled(false);
        }

    }

    private class OnFirstChangeListener implements AbstractWheelPicker.OnWheelChangeListener {
        @Override
        public void onWheelScrolling(float deltaX, float deltaY) {

        }

        /**
         * Takes the selected label as seconds; for example, label "65" at index 61 gives 65. An
         * empty label gives 0.
         */
        @Override
        public void onWheelSelected(int position, String data) {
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

        /**
         * Works like the first wheel, except that an empty label gives 1, matching secondDelay's
         * initial value.
         */
        @Override
        public void onWheelSelected(int position, String data) {
            if (!TextUtils.isEmpty(data)) {
                secondDelay = Integer.parseInt(data);
            } else {
                secondDelay = 1;
            }
        }

        @Override
        public void onWheelScrollStateChanged(int state) {

        }
    }
}
