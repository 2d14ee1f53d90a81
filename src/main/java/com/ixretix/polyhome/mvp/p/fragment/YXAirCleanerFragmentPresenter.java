/*
 * Drives the air cleaner control screen. It reads the last known device state from the model,
 * mirrors mode and fan speed into the view, and turns taps, timing switch changes and seek bar
 * releases into TCP JSON commands that the model sends. State arrives two ways: RxBus update
 * events filtered by the device serial number, and replies from a bound TcpReceiveService, which
 * are only logged. The fields mode, wind and openOrNot hold the screen's current choices and are
 * read when commands are built. The service bound in onViewInited is unbound in onDestroyView.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import butterknife.OnClick;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.YXAirCleanerReadStateEntity;
import com.ixretix.polyhome.entity.event.YXAirCleanerUpdataEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.mvp.m.YXAirCleanerFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.YXAirCleanerStrainerInfoActivity;
import com.ixretix.polyhome.mvp.v.fragment.YXAirCleanerFragment;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.service.TcpReceiveService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import static com.ixretix.corelib.utils.Utils.appContext;

/**
 * One instance serves as both the switch listener and the TCP listener, so the same object is
 * registered with the view's switch and with the service.
 */
public class YXAirCleanerFragmentPresenter extends AppBaseFragmentPresenter<YXAirCleanerFragment> implements CompoundButton.OnCheckedChangeListener, TcpReceiveService.ITcpService {
    /**
     * Built during field initialization with a back reference to this presenter, so it is ready
     * before initData runs.
     */
    YXAirCleanerFragmentModel mModel = new YXAirCleanerFragmentModel(this);
    private TcpReceiveService mTcpService;
    /**
     * Mode code used in commands and in the view highlight: 1 standby, 2 delay (kept only on
     * screen), 3 sleep, 4 manual. initData maps a stored 0 to 1.
     */
    private int mode;
    /**
     * Timer action flag sent with the timing command. It is 0 while the timing switch is checked
     * (close label) and 1 otherwise (open label).
     */
    private int openOrNot = 1;
    private YXAirCleanerReadStateEntity.DataEntity entity;
    /**
     * Kept so that a repeat onViewInited can drop the old bus subscription before subscribing
     * again.
     */
    private Subscription mAirCleanerState;
    /**
     * Latest seek bar subscription, which is replaced on every progress change.
     */
    Subscription mAirSpeedNum;
    /**
     * No code in this class assigns these values. The timing confirm case reads them to compute
     * the total minutes.
     */
    public int dayNum = 0, hourNum = 0, minuteNum = 0;//wheelPicker获取到的时间
    /**
     * Fan speed shown on the seek bar and its label. It is taken from device state or from the
     * user's drag.
     */
    int wind;

    @Override
    public void onDestroyView() {
        // Unbinding needs the activity as its context, so it is skipped once the fragment has no
        // activity.
        if (getView().getActivity() != null)
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        super.onDestroyView();

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Execution does not return after close is requested, so the entity lookup below still
        // runs.
        if (mModel.getData() == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
        }
        entity = mModel.getEntity(mModel.getSn());
        // With no stored entity, mode and wind stay 0. initDatas then passes mode 0 to the view,
        // and byModeFunc changes no layout for it.
        if(entity !=null){
            // parseInt throws NumberFormatException if the stored mode or wind is not a plain
            // integer.
            mode = Integer.parseInt(entity.getMode());
            mode = mode == 0?1:mode;//出现0的情况默认认为是待机模式
            wind = Integer.parseInt(entity.getWind());
        }
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Binding completes asynchronously. mTcpService stays null until onServiceConnected runs,
        // and that callback registers this presenter for replies.
        if (getView().getActivity() != null)
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        RxUtils.unsubscribeIfNotNull(mAirCleanerState);
        addSubscription(mAirCleanerState = RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                if (o instanceof YXAirCleanerUpdataEvent) {
                    YXAirCleanerUpdataEvent event = (YXAirCleanerUpdataEvent) o;
                    // Events for other devices travel on the same bus, so only events whose serial
                    // number matches this screen's are applied.
                    if(mModel.getSn().equals(event.getSn())){
                        updataData(event);
                    }
                }
            }
        }));
        // Applies the mode read in initData and attaches the switch and seek bar listeners.
        initDatas();
        initWheelPickerTimeData();
    }

    /**
     * Applies a pushed device state. setSeekBarState enables the bar with max 99, then byModeFunc
     * disables it again for standby and sleep. setProgress does not trigger onStopTrackingTouch,
     * so the update does not send a command back. The mode highlight changes only for modes 1, 3
     * and 4.
     */
    private void updataData(YXAirCleanerUpdataEvent event) {
        if(event.getEntity() !=null){
            mode = Integer.parseInt(event.getEntity().getMode());
            wind = Integer.parseInt(event.getEntity().getWind());
            setSeekBarState(getView().getSeekBar(),wind,99,true);//状态初始化
            getView().getTextView(R.id.yx_air_cleaner_manual_seekbar_num).setText(String.valueOf(wind));
            JLog.e("刷新状态");
            if(mode == 1 || mode == 3 || mode == 4){
                getView().updateModelState(mode);
            }
            byModeFunc(mode);
        }
    }

    //以下部分为得到wheelPicker对应的值;
    private void initWheelPickerTimeData() {
        ArrayList<String> dayData = new ArrayList<>();
        ArrayList<String> hourData = new ArrayList<>();
        ArrayList<String> minuteData = new ArrayList<>();
        // Fills all three lists in one pass over 0..59. Days get 0 to 6 (7 entries), hours 0 to 23
        // (24 entries) and minutes 0 to 59 (60 entries).
        for (int i = 0; i < 60; i++) {
            if (i <= 6) {
                dayData.add("" + i);
                hourData.add("" + i);
                minuteData.add("" + i);
            } else if (i > 6 && i <= 23) {
                hourData.add("" + i);
                minuteData.add("" + i);
            } else {
                minuteData.add("" + i);
            }
        }
        getView().setWheel(getView().getWheel(R.id.yx_air_cleaner_timing_day_picker), dayData,
                R.id.yx_air_cleaner_timing_day_picker);

        getView().setWheel(getView().getWheel(R.id.yx_air_cleaner_timing_hour_picker), hourData,
                R.id.yx_air_cleaner_timing_hour_picker);

        getView().setWheel(getView().getWheel(R.id.yx_air_cleaner_timing_minute_picker), minuteData,
                R.id.yx_air_cleaner_timing_minute_picker);
    }

    /**
     * Modes 1 and 3 show the manual panel dimmed and disabled, and mode 4 shows it enabled. All
     * three hide the timing panel. Any other value, such as 2 or 0, leaves the layout unchanged.
     */
    private void byModeFunc(int mode) {
        if (mode == 1) {//待机模式的手动效果
            modelingShow(String.format(appContext.getString(R.string.yx_air_cleaner_manual_model), appContext.getString(R.string.yx_air_cleaner_model_standby)));
            manualLayoutGone(true);
            manualLayoutEnable(false);
            timingLayoutGone(false);
        } else if (mode == 3) {//睡眠模式的手动效果
            modelingShow(String.format(appContext.getString(R.string.yx_air_cleaner_manual_model), appContext.getString(R.string.yx_air_cleaner_model_sleep)));
            manualLayoutGone(true);
            manualLayoutEnable(false);
            timingLayoutGone(false);
        } else if (mode == 4) {//手动模式的手动效果
            modelingShow(String.format(appContext.getString(R.string.yx_air_cleaner_manual_model), appContext.getString(R.string.yx_air_cleaner_model_manual)));
            manualLayoutGone(true);
            manualLayoutEnable(true);
            timingLayoutGone(false);
        }
    }

    /**
     * The switch and seek bar listeners are attached here, and the mode from initData sets the
     * highlight and the panels. The seek bar sends a command only when the finger lifts, not while
     * the bar moves.
     */
    private void initDatas() {
        getView().getSwitch().setOnCheckedChangeListener(this);
        getView().updateModelState(mode);
        byModeFunc(mode);
        getView().getSeekBar().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                                              @Override
                                                              public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                                                  // Each progress change cancels the previous
                                                                  // subscription before creating a new one. The
                                                                  // progress is turned into text for the label and
                                                                  // then stored in wind.
                                                                  RxUtils.unsubscribeIfNotNull(mAirSpeedNum);
                                                                  addSubscription(
                                                                          mAirSpeedNum = Observable.just(progress)
                                                                                  .debounce(300, TimeUnit.MILLISECONDS)
                                                                                  .map(integer -> String.valueOf(integer))
                                                                                  .subscribe(new Subscriber<String>() {
                                                                                      @Override
                                                                                      public void onCompleted() {

                                                                                      }

                                                                                      @Override
                                                                                      public void onError(Throwable e) {

                                                                                      }

                                                                                      @Override
                                                                                      public void onNext(String s) {
                                                                                          getView().getTextView(R.id.yx_air_cleaner_manual_seekbar_num)
                                                                                                  .setText(s);
                                                                                          // wind is parsed from the same string that was just
                                                                                          // shown, so it stays equal to the label.
                                                                                          wind = Integer.parseInt(s);
                                                                                      }
                                                                                  })
                                                                  );
                                                              }

                                                              @Override
                                                              public void onStartTrackingTouch(SeekBar seekBar) {

                                                              }

                                                              @Override
                                                              public void onStopTrackingTouch(SeekBar seekBar) {
                                                                  // Builds a manual mode command, mode "4" with the
                                                                  // bar's current progress. It is sent on release, so
                                                                  // one drag from 10 to 40 sends a single command
                                                                  // carrying 40.
                                                                  String instruct = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_model(mModel.getSn(),"4",String.valueOf(seekBar.getProgress())),"YXAirCleanerSetModeCmd");
                                                                  mModel.sendData(instruct);
                                                              }
                                                          }

        );

    }

    /**
     * max is set before progress so that a new progress value is not clamped by an older, smaller
     * max.
     */
    private void setSeekBarState(SeekBar seekBar, int progress, int max, boolean state) {
        seekBar.setMax(max);
        seekBar.setProgress(progress);
        seekBar.setEnabled(state);
    }

    public String getTitle() {
        return mModel.getTitle();
    }

    @OnClick({R.id.yx_air_cleaner_state_fresh, R.id.yx_air_cleaner_strainer_info, R.id.yx_air_cleaner_timing_sure, R.id.yx_air_cleaner_timing_cancel,
            R.id.yx_air_cleaner_model_standby, R.id.yx_air_cleaner_model_delay, R.id.yx_air_cleaner_model_sleep, R.id.yx_air_cleaner_model_manual,
            R.id.yx_air_cleaner_manual_sure})
    public void onClick(View view) {
        // Starts empty. Cases that only change the screen (strainer info, delay, manual, cancel)
        // still reach sendData with this empty string.
        String instruct = "";
        switch (view.getId()) {
            case R.id.yx_air_cleaner_state_fresh://刷新
             instruct = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_read(mModel.getSn()), "YXAirCleanerReadCmd");
                break;
            case R.id.yx_air_cleaner_strainer_info://耗材状态
                optionFunctionAction();
                break;
            case R.id.yx_air_cleaner_model_standby://待机模式
                mode = 1;
            byModeFunc(mode);//模式的根据不同模式的切换
            getView().updateModelState(1);//界面的模式切换;
            modelingShow(String.format(appContext.getString(R.string.yx_air_cleaner_manual_model), appContext.getString(R.string.yx_air_cleaner_model_standby)));//设置界面显示的模式
            // Standby sends mode "1" with "-1" in place of a wind value, because standby has no
            // fan speed.
            instruct = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_model(mModel.getSn(),"1","-1"),"YXAirCleanerSetModeCmd");
                break;
            // Delay hides the manual panel and toggles the timing panel open or closed. It keeps
            // mode 2 only locally and builds no command. The timing confirm button sends the
            // actual command later.
            case R.id.yx_air_cleaner_model_delay://延时开关
                //默认隐藏手动
                manualLayoutGone(false);
                //延迟显示
                if (getView().getLinearLayout(R.id.yx_ai_cleaner_timing_layout).getVisibility() == View.VISIBLE) {
                    timingLayoutGone(false);
                } else {
                    timingLayoutGone(true);
                }
                modelingShow(appContext.getString(R.string.yx_air_cleaner_setup_delay));//设置界面显示的模式
                mode = 2;
                getView().updateModelState(2);
                // The label follows openOrNot the same way onCheckedChanged sets it: 0 shows the
                // close text and 1 shows the open text.
                if (openOrNot == 0) {
                    getView().getTextView(R.id.yx_air_cleaner_timing_setup).setText(String.format(appContext.getString(R.string.yx_air_cleaner_timing_setup), appContext.getString(R.string.yx_air_cleaner_timing_close)));
                } else {
                    getView().getTextView(R.id.yx_air_cleaner_timing_setup).setText(String.format(appContext.getString(R.string.yx_air_cleaner_timing_setup), appContext.getString(R.string.yx_air_cleaner_timing_open)));//设置定时界面的状态
                }
                break;
            case R.id.yx_air_cleaner_model_sleep://睡眠模式
                getView().updateModelState(3);
                mode = 3;
                byModeFunc(mode);//模式的根据不同模式的切换
                modelingShow(String.format(appContext.getString(R.string.yx_air_cleaner_manual_model), appContext.getString(R.string.yx_air_cleaner_model_sleep)));//设置界面显示的模式
                instruct = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_model(mModel.getSn(),"3","-1"),"YXAirCleanerSetModeCmd");
                break;
            // Manual sends nothing here. Its command goes out when the seek bar is released.
            case R.id.yx_air_cleaner_model_manual://手动模式
                mode = 4;
                getView().updateModelState(4);
                modelingShow(String.format(appContext.getString(R.string.yx_air_cleaner_manual_model), appContext.getString(R.string.yx_air_cleaner_model_manual)));//设置界面显示的模式
                byModeFunc(mode);//模式的根据不同模式的切换
                getView().getTextView(R.id.yx_air_cleaner_manual_seekbar_num).setText(String.valueOf(wind));
                break;
            case R.id.yx_air_cleaner_timing_sure://定时确定按钮
                // Example: 1 day, 2 hours and 30 minutes gives 1440 + 120 + 30 = 1590. The maximum
                // picker values, 6 days 23 hours 59 minutes, give 10079, which is capped and sent
                // as 9999.
                int totalMinute = dayNum * 24 * 60 + hourNum * 60 + minuteNum;
                if (totalMinute > 9999) {
                    totalMinute = 9999;
                }
                timingLayoutGone(false);
                instruct = NetHelper.createTcpJson(KeyValueCreator.YXAirCleaner_timing(mModel.getSn(),openOrNot+"",totalMinute+""),"YXAirCleanerTimingCmd");
                break;
            case R.id.yx_air_cleaner_timing_cancel://定时取消按钮
                timingLayoutGone(false);
                break;
        }
        // Runs for every tapped id, including those that left instruct empty.
        mModel.sendData(instruct);//执行命令
    }


    /**
     * 耗材状态界面跳转
     */
    private void optionFunctionAction() {
        Bundle bundle = new Bundle();
        // The serial number goes under the key "sn" so the strainer screen addresses the same
        // device.
        bundle.putString("sn", mModel.getSn());
        new AcHelper.Builder(getView().getActivity()).target(YXAirCleanerStrainerInfoActivity.class).extra(bundle).start();//耗材页面首页
    }

    /**
     * 模式显示切换
     */
    private void modelingShow(String data) {
        getView().getTextView(R.id.yx_air_cleaner_modeling_show).setText(data);
    }

    private void setVisible(View view, int visible) {
        view.setVisibility(visible);
    }

    /**
     * true makes the timing panel visible, and false sets it to GONE so it takes no layout space.
     */
    private void timingLayoutGone(boolean isShow) {
        if (isShow) {
            setVisible(getView().getLinearLayout(R.id.yx_ai_cleaner_timing_layout), View.VISIBLE);
        } else {
            setVisible(getView().getLinearLayout(R.id.yx_ai_cleaner_timing_layout), View.GONE);
        }
    }

    private void manualLayoutGone(boolean isShow) {
        if (isShow) {
            setVisible(getView().getLinearLayout(R.id.yx_air_cleaner_manual_layout), View.VISIBLE);
        } else {
            setVisible(getView().getLinearLayout(R.id.yx_air_cleaner_manual_layout), View.GONE);
        }
    }

    /**
     * Besides enabling or disabling the seek bar, this sets the manual panel to full opacity or
     * dims it to 30%.
     */
    private void manualLayoutEnable(boolean isEnable) {
        if (isEnable) {
            getView().getSeekBar().setEnabled(true);
            getView().getLinearLayout(R.id.yx_air_cleaner_manual_layout).setAlpha(1.0f);
        } else {
            getView().getSeekBar().setEnabled(false);
            getView().getLinearLayout(R.id.yx_air_cleaner_manual_layout).setAlpha(0.3f);
        }
    }

    //tcp返回信息
    private ServiceConnection mTcpConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registers this presenter as soon as the binder arrives. onServiceDisconnected clears
            // the reference, and onDestroyView passes whatever reference is held to unbind.
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(YXAirCleanerFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }

    };

    @Override
    public void onTcpDataReceive(String ip, int port, String data) {
        // A reply counts as a success when its method name matches and its message, with spaces
        // removed, equals the expected text ignoring case. A success is only logged, and any other
        // reply is ignored.
        BaseReceiveEntity receiveEntity = GsonUtils.fromJson(data, BaseReceiveEntity.class);
        if (receiveEntity != null) {
            if ("YXAirCleanerReadCmd".equals(receiveEntity.getMethod()) && "YXAirCleanerReadCmdSuccess".equalsIgnoreCase(receiveEntity.getMsg().replaceAll(" ", ""))) {
                JLog.e("刷新状态成功");
            } else if ("YXAirCleanerSetModeCmd".equals(receiveEntity.getMethod()) && "YXAirCleanerSetModeCmdSuccess".equalsIgnoreCase(receiveEntity.getMsg().replaceAll(" ", ""))) {
                JLog.e("模式命令成功");
            } else if ("YXAirCleanerTimingCmd".equals(receiveEntity.getMethod()) && "YXAirCleanerTimingCmdSuccess".equalsIgnoreCase(receiveEntity.getMsg().replaceAll(" ", ""))) {
                JLog.e("定时命令成功");
            }
        }
    }

    @Override
    public void onTcpDisconnected(String ip, int port, Throwable e) {

    }

    @Override
    public String signature() {
        return this.getClass().getName();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the timing switch id is handled. Checked sets openOrNot to 0 with the close label,
        // and unchecked sets it to 1 with the open label.
        switch (compoundButton.getId()) {
            case R.id.yx_air_cleaner_timing_choose:
                if (isChecked) {
                    openOrNot = 0;
                    getView().getTextView(R.id.yx_air_cleaner_timing_setup).setText(String.format(appContext.getString(R.string.yx_air_cleaner_timing_setup), appContext.getString(R.string.yx_air_cleaner_timing_close)));
                } else {
                    openOrNot = 1;
                    getView().getTextView(R.id.yx_air_cleaner_timing_setup).setText(String.format(appContext.getString(R.string.yx_air_cleaner_timing_setup), appContext.getString(R.string.yx_air_cleaner_timing_open)));//设置定时界面的状态
                }
                break;
        }

    }
}
