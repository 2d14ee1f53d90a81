/*
 * Drives a fresh-air unit screen: it restores the device's last mode and fan levels from the
 * model, mirrors them in the view, turns button clicks into command strings sent through the
 * model, follows pushed state from the RxBus, and shows hints for TCP replies that arrive through
 * the bound TcpReceiveService. Four string fields (_closeState, _openState, _blowingState,
 * _exhaustState) are shared by the click handler, the bus subscriber and the switch listener, and
 * every level redraw reads them. The switch picks which side the fan buttons act on: checked means
 * exhaust, unchecked means supply. initStateData reads the fields that initData fills, so the
 * restored state shows only if initData has run before onViewInited.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.FreshAirTouchEntity;
import com.ixretix.polyhome.entity.event.FreshAirTouchStateEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.FreshAirTouchFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.FreshAirTouchFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.service.TcpReceiveService;
import com.ixretix.polyhome.utils.TcpDataHelper;

import rx.Subscriber;
import rx.Subscription;

public class FreshAirTouchFragmentPresenter extends AppBaseFragmentPresenter<FreshAirTouchFragment>
        implements TcpReceiveService.ITcpService, CompoundButton.OnCheckedChangeListener {

    /**
     * Kept so that a second onViewInited can cancel the earlier bus subscription before making a
     * new one.
     */
    private Subscription mAirtouchState;

    /**
     * 关:0  开:1
     */
    private String _closeState = "0";
    /**
     * 开机模式  1为自动 2为手动默认  3为手动防冻   4为手动春秋
     */
    private String _openState = "1";
    /**
     * 设备上次运行送风模式档位 0关 1低 2中 3高
     */
    private String _blowingState = "0";
    /**
     * 设备上次运行排风模式档位
     */
    private String _exhaustState = "0";
    private FreshAirTouchFragmentModel mModel = new FreshAirTouchFragmentModel(this);
    private TcpReceiveService mTcpService;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Subscription subscription;
    /**
     * Saved device record found by serial number in initData; null when the serial is empty or no
     * record exists.
     */
    FreshAirTouchEntity.DataEntity entity;
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Once bound, this presenter receives TCP replies through onTcpDataReceive; the
            // reference is cleared on disconnect and passed back when unbinding.
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(FreshAirTouchFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };

    @Override
    public void onDestroyView() {
        // Unbinds with both the connection and this listener before the base teardown runs, while
        // the activity is still reachable.
        if (getView().getActivity() != null)
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing device only shows a hint and requests closing; the method still goes on to the
        // lookup below.
        if (mModel.getData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
        }

        /**
         * 查看上次的模式档位
         */
        if (!"".equals(mModel.getSn())) {
            // The saved model string is 0 for off and otherwise the power-on mode 1 to 4, so it
            // sets either the off flag or both the on flag and the mode.
            entity = mModel.getEntity(mModel.getSn());
            if (entity != null) {
                String model = entity.getModel();
                if (model.equals("0")) {
                    _closeState = "0";
                } else {
                    _closeState = "1";
                    _openState = model; //1自动 2手动默认 3防冻 4春秋
                }
                _blowingState = entity.getBlowing();
                _exhaustState = entity.getExhaust();
            }
        }
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        if (getView().getActivity() != null)
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        // The listener is attached before initStateData, so the setChecked calls there can already
        // reach onCheckedChanged.
        getView().getSwitchButton().setOnCheckedChangeListener(this);
        initStateData();

        // Cancels any earlier subscription so repeated view setup does not stack duplicate bus
        // handlers; the new one is also handed to addSubscription.
        RxUtils.unsubscribeIfNotNull(mAirtouchState);
        addSubscription(mAirtouchState = RxBus.INSTANCE.asObservable()
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object protocol) {
                        // The bus carries events of many types; only fresh-air state events are
                        // handled and everything else is ignored.
                        if (protocol instanceof FreshAirTouchStateEvent) {
                            JLog.e("FreshAirTouchStateEvent事件");
                            FreshAirTouchStateEvent entity = (FreshAirTouchStateEvent) protocol;
                            // Events for other devices are dropped by comparing serial numbers.
                            if (mModel.getSn().equals(entity.getSn())){
                                _blowingState = entity.getBlowing();
                                _exhaustState = entity.getExhaust();

                                String model = entity.getModel();   // 0为关机，其余为开机模式
                                if (model.equals("0")) {// 记录关机的数值
                                 _closeState = "0";
                                    // Powered off: the switch is unchecked and disabled and the
                                    // mode and fan displays are reset.
                                    getView().getSwitchButton().setChecked(false);
                                    getView().getSwitchButton().setEnabled(false);
                                    getView().initOpenAndFengStateData();
                                } else {
                                    _openState = model;
                                    _closeState = "1";
                                    // Redraws the level of whichever side the switch currently
                                    // shows, then selects the mode button; for example model 4
                                    // selects index 3.
                                    judgeSwitchButtonState();
                                    getView().updataOpenData(Integer.parseInt(_openState) - 1);
                                }

                            }

                        }

                    }
                }));
    }

    /**
     * Draws the restored state: off resets the view and locks the switch, on selects the saved
     * mode and shows the supply side with its saved level.
     */
    private void initStateData() {
        if (_closeState.equals("0")) {
            // 0 关机还原
            getView().initOpenAndFengStateData();

            getView().getSwitchButton().setEnabled(false);
            getView().getSwitchButton().setChecked(false);
        }

        if (!_closeState.equals("0")) { //开机还原
            // Modes run 1 to 4 while view indexes run 0 to 3, hence the minus one; mode 2 selects
            // index 1.
            getView().updataOpenData(Integer.parseInt(_openState) - 1);
            // Unchecking the switch puts the view on the supply side, which matches the supply
            // level drawn next.
            getView().getSwitchButton().setChecked(false);
            getView().updataFengDetailsData(Integer.parseInt(_blowingState));
        }
    }

    /**
     * Each click updates local state and the view first, then builds one command string; every
     * case that does not return reaches the single sendData call at the end.
     */
    @OnClick({R.id.air_touch_close,
            R.id.air_touch_fresh,
            R.id.air_touch_open_auto,
            R.id.air_touch_open_manual,
            R.id.air_touch_open_manual_antifreeze,
            R.id.air_touch_open_manual_spring,
            R.id.air_touch_feng_details_close,
            R.id.air_touch_feng_details_low,
            R.id.air_touch_feng_details_middle,
            R.id.air_touch_feng_details_high})
    public void onClick(View view) {
        // An id not handled below leaves this empty, and the empty string is still passed to
        // sendData.
        String instruct = "";
        switch (view.getId()) {
            case R.id.air_touch_close:  // 关闭
                getView().showHint("执行关机命令");
                // The off flag is set before unchecking the switch, so if the switch listener
                // fires it takes its off branch and shows the open-device-first hint instead of
                // redrawing levels.
                _closeState = "0";
                getView().initOpenAndFengStateData();
                getView().getSwitchButton().setChecked(false);
                setEnableToFengStateLinearLayout(false); // 禁用排风开关
                // The power-off command is built from the device data with a name key, while the
                // power-on cases below pass the mode number 1 to 4 instead.
                instruct = TcpDataHelper.INSTANCE.generate(mModel.getData(), "fresh_air_touch_close");
                break;
            case R.id.air_touch_fresh:  // 查询
                // The query command is built as a JSON request carrying the serial number and the
                // ReadLanSheTouchDevCmd method name, the same name onTcpDataReceive checks in
                // replies.
                instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchCloseAndQery(mModel.getSn())
                        , "ReadLanSheTouchDevCmd");
                break;
            case R.id.air_touch_open_auto://自动开机
                getView().showHint("执行自动开机命令");
                instruct = TcpDataHelper.INSTANCE.generate(mModel.getData(), "1");
                getView().updataOpenData(0);

                _openState = "1";
                _closeState = "1";
                setEnableToFengStateLinearLayout(true);

                judgeSwitchButtonState();
                break;
            case R.id.air_touch_open_manual: // 手动默认开机命令
                getView().showHint("执行手动默认开机命令");
                instruct = TcpDataHelper.INSTANCE.generate(mModel.getData(), "2");
                getView().updataOpenData(1);
                _openState = "2";
                _closeState = "1";
                setEnableToFengStateLinearLayout(true);

                judgeSwitchButtonState();
                break;
            case R.id.air_touch_open_manual_antifreeze: //手动防冻开机命令
                getView().showHint("执行手动防冻开机命令");
                instruct = TcpDataHelper.INSTANCE.generate(mModel.getData(), "3");
                getView().updataOpenData(2);
                _openState = "3";
                _closeState = "1";
                // Antifreeze forces the switch to the exhaust side and then locks it, so its fan
                // buttons can only change the exhaust level.
                getView().getSwitchButton().setChecked(true);
                setEnableToFengStateLinearLayout(false);

                judgeSwitchButtonState();
                break;
            case R.id.air_touch_open_manual_spring: //手动春秋开机命令
                getView().showHint("执行手动春秋开机命令");
                instruct = TcpDataHelper.INSTANCE.generate(mModel.getData(), "4");
                getView().updataOpenData(3);
                _openState = "4";
                _closeState = "1";
                setEnableToFengStateLinearLayout(true);

                judgeSwitchButtonState();
                break;
            case R.id.air_touch_feng_details_close: // 风档关闭
                // While off, fan buttons show a hint and return, so no command is sent and no
                // state changes.
                if (_closeState.equals("0")) {  //判断关机状态
                    getView().showHint(getView().getString(R.string.yodar_open_device_after_excute));
                    return;
                }
                // 判断开关状态，开代表排风，关代表送风
                if (getFengState()) {
                    // The fan command takes the supply level then the exhaust level; the side not
                    // being changed gets -1, so here exhaust is set to 0 and supply is left as -1.
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "-1", "0")
                            , "WindSetLanSheTouchDevCmd");
                    _exhaustState = "0";
                } else {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "0", "-1")
                            , "WindSetLanSheTouchDevCmd");
                    _blowingState = "0";
                }
                // All four fan cases mark the chosen level 0 to 3 in the view, whichever side was
                // changed.
                getView().updataFengDetailsData(0);
                break;
            case R.id.air_touch_feng_details_low:   // 低风
                if (_closeState.equals("0")) {  //判断关机状态
                    getView().showHint(getView().getString(R.string.yodar_open_device_after_excute));
                    return;
                }
                if (getFengState()) {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "-1", "1")
                            , "WindSetLanSheTouchDevCmd");
                    _exhaustState = "1";
                } else {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "1", "-1")
                            , "WindSetLanSheTouchDevCmd");
                    _blowingState = "1";
                }
                getView().updataFengDetailsData(1);
                break;
            case R.id.air_touch_feng_details_middle: // 中
                if (_closeState.equals("0")) {  //判断关机状态
                    getView().showHint(getView().getString(R.string.yodar_open_device_after_excute));
                    return;
                }
                if (getFengState()) {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "-1", "2")
                            , "WindSetLanSheTouchDevCmd");
                    _exhaustState = "2";
                } else {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "2", "-1")
                            , "WindSetLanSheTouchDevCmd");
                    _blowingState = "2";
                }
                getView().updataFengDetailsData(2);
                break;
            case R.id.air_touch_feng_details_high: // 高
                if (_closeState.equals("0")) {  //判断关机状态
                    getView().showHint(getView().getString(R.string.yodar_open_device_after_excute));
                    return;
                }
                if (getFengState()) {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "-1", "3")
                            , "WindSetLanSheTouchDevCmd");
                    _exhaustState = "3";
                } else {
                    instruct = NetHelper.createTcpJson(KeyValueCreator.freshAirTouchFeng(mModel.getSn(), "3", "-1")
                            , "WindSetLanSheTouchDevCmd");
                    _blowingState = "3";
                }
                getView().updataFengDetailsData(3);
                break;
            default: {
                break;
            }
        }

        // Reached by every case that did not return early, including the default case.
        mModel.sendData(instruct);
    }

    /**
     * 获取 ToggleButton 的 状态，是否开启排风，false表示其他，true 表示排风
     */
    private boolean getFengState() {
        // Reads the switch directly, so the fan side always follows what the user sees rather than
        // a stored flag.
        return getView().getSwitchButton().isChecked();
    }

    /**
     * 设置 ToggleButton 是否可以点击
     */
    private void setEnableToFengStateLinearLayout(boolean isEnable) {
        // A disabled switch is also dimmed to half opacity as a visible cue.
        if (isEnable) {
            getView().getSwitchButton().setAlpha(1.0f);
            getView().getSwitchButton().setEnabled(true);
        } else {
            getView().getSwitchButton().setAlpha(0.5f);
            getView().getSwitchButton().setEnabled(false);
        }
    }

    /**
     * 风档开关状态
     * 1、排风：开启，ture;  2、非开启状态，false
     * 然后更新风档选择处的状态
     */
    private void judgeSwitchButtonState() {
        // Both stored levels must parse as integers; a non-numeric value from a saved record or
        // event would throw here.
        if (getView().getSwitchButton().isChecked()) {
            getView().updataFengDetailsData(Integer.parseInt(_exhaustState));
        } else {
            getView().updataFengDetailsData(Integer.parseInt(_blowingState));
        }
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    @Override
    public void onTcpDataReceive(String host, int port, String data) {
        // A reply that does not parse gives null and is ignored.
        BaseReceiveEntity entity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (entity != null) {
            // The reply must name the command and carry a matching success message; spaces are
            // stripped and case ignored, so a message such as "CloseLanSheTouchDevCmd success"
            // still matches.
            if ("CloseLanSheTouchDevCmd".equals(entity.getMethod()) && "CloseLanSheTouchDevCmdSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ", ""))) {
                JLog.e("关闭兰舍设备成功");
                getView().showHint(getView().getString(R.string.close_shed_device_success));
            } else if ("ReadLanSheTouchDevCmd".equals(entity.getMethod()) && "ReadLanSheTouchDevCmdSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ", ""))) {
                JLog.e("获取兰舍设备状态成功");
                getView().showHint(getView().getString(R.string.access_to_LAN_device_status_successfully));
            } else if ("OpenLanSheTouchDevCmd".equals(entity.getMethod()) && "OpenLanSheTouchDevCmdSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ", ""))) {
                JLog.e("开启兰舍设备成功");
                getView().showHint(getView().getActivity().getString(R.string.open_shed_device_success));
            } else if ("WindSetLanSheTouchDevCmd".equals(entity.getMethod()) && "WindSetLanSheTouchDevCmdSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ", ""))) {
                JLog.e("排风或送风兰舍设备成功");
                getView().showHint(getView().getActivity().getString(R.string.exhaust_or_supply_air_success));
            }
        }
    }

    @Override
    public void onTcpDisconnected(String host, int port, Throwable e) {

    }

    @Override
    public String signature() {
        // Returns the class name, so every instance of this presenter reports the same signature.
        return getClass().getName();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // While off, the switch still flips visually but only a hint is shown; the level display
        // is not redrawn.
        if (_closeState.equals("0")) {
            getView().showHint(getView().getString(R.string.yodar_open_device_after_excute));
            return;
        }
        // Only the fan-side switch is handled; any other compound button falls through unchanged.
        switch (buttonView.getId()) {
            case R.id.air_touch_feng_state_switch_bt:
                if (isChecked) {//排风的情况
                    getView().updataFengDetailsData(Integer.parseInt(_exhaustState));
                } else {
                    getView().updataFengDetailsData(Integer.parseInt(_blowingState));
                }
                break;
            default:
                break;
        }
    }
}
