/*
 * Restores a saved air-conditioner scene action for one indoor unit and turns the user's next
 * choice into a new saved action. onViewInited runs oldData before initListener. oldData finds the
 * stored action whose sn and action match the model, parses its JSON, dims the controls whose
 * fields are empty and fills the power, mode, fan and temperature fields. The listeners then
 * overwrite one of those fields, and sendEvent packs them all, with defaults for any still unset.
 * It then hands the result to DaJinAirSceneManager, posts an event on RxBus and closes the screen.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jakewharton.rxbinding.view.RxView;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.DaJinAirSceneTriggerEntity;
import com.ixretix.polyhome.entity.event.DaIkinAirSceneTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.manager.DaJinAirSceneManager;
import com.ixretix.polyhome.mvp.m.DaJinAirSceneTriggerActivityModel;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirSceneTriggerActivity;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class DaJinAirSceneTriggerActivityPresenter extends AppBaseActivityPresenter<DaJinAirSceneTriggerActivity> {

    private DaJinAirSceneTriggerActivityModel mModel = new DaJinAirSceneTriggerActivityModel(this);
    private String isRunnuing;
    private String runModeling;
    private String volWinding;
    private Subscription mTemChangeSubs;
    /**
     * Number of temperature steps across the whole slider, used both to place the slider in
     * switchTem and to read it back in the progress listener.
     */
    private static final float DIVISOR = 14;


    @Override
    public void initData(Bundle bundle) {

    }
    @Override
    public void onViewInited(Bundle bundle) {
        oldData();
        initListener();
    }

    /**
     * Only the first device whose sn equals the model's sn and whose action equals its inner
     * address is used, and its luminance string holds the JSON. A null list, no match or a null
     * parse result dims the whole view. Each of these cases sets the counter back to -1, so the
     * first slider release still saves.
     */
    private void oldData() {
        jumperProgressTouchEventNum = 0;
         List<SaveSceneEntity.ParamBean.DeviceBean> sceneList = DaJinAirSceneManager.getInstance().getSceneList();
         if (sceneList != null) {
             boolean isExit = false;
             DaJinAirSceneTriggerEntity entity = null;
             for (SaveSceneEntity.ParamBean.DeviceBean sc : sceneList) {
                 if (sc.getSn().equals(mModel.getSn()) && sc.getAction().equals(mModel.getInnerAddr())) {
                     isExit = true;
                     String luminance = sc.getLuminance();
                     entity = GsonUtils.fromJson(luminance, DaJinAirSceneTriggerEntity.class);
                     break;
                 }
             }
             if (!isExit) {
                 JLog.e("没有此分机数据");
                 getView().viewisAlpha();
                 jumperProgressTouchEventNum = -1;
                 return;
             }
             if (entity == null) {
                 JLog.e("没有此分机数据");
                 jumperProgressTouchEventNum = -1;
                 getView().viewisAlpha();
                 return;
             }

             String isRun = entity.getIsrun();
             String runModel = entity.getRunmodel();
             String tem = entity.getTem();
             String volwind = entity.getVolwind();

             if (TextUtils.isEmpty(tem)) {
                 getView().temAlpha(false);
             } else {
                 getView().temAlpha(true);
                 switchTem(tem);
             }

             // An empty run flag leaves isRunnuing unset, so sendEvent will default it to "1". A
             // value other than "0" or "1" is still stored, but neither power state is shown.
             if (TextUtils.isEmpty(isRun)) {
                 getView().powerAlpha(true, false);
             } else {
                 switch (isRun) {
                     case "0":
                         getView().powerAlpha(false, true);
                         break;
                     case "1":
                         getView().powerAlpha(true, true);
                         break;
                 }
                 isRunnuing = isRun;
             }

             if (TextUtils.isEmpty(runModel)) {
                 getView().simpleAlpha(false);
             } else {
                 getView().simpleAlpha(true);
                 switch (runModel) {
                     case "0":
                         getView().segmentView().check(0);
                         break;
                     case "1":
                         getView().segmentView().check(1);
                         break;
                     case "2":
                         getView().segmentView().check(2);
                         break;
                     case "3":
                         getView().segmentView().check(3);
                         break;
                     // Auto mode is stored as "7" but shown as the fifth segment (index 4). The
                     // mode listener maps index 4 back to "7".
                     case "7":
                         getView().segmentView().check(4);
                         break;
                 }
                 runModeling = runModel;
             }

             if (TextUtils.isEmpty(volwind)) {
                 getView().roundAlpha(false);
             } else {
                 getView().roundAlpha(true);
                 // Five stored fan speeds collapse onto three segments: "1" or "2" become low
                 // ("1"), "3" stays mid, and "4" or "5" become high ("5"). Any other value checks
                 // nothing and leaves volWinding unset, so sendEvent falls back to "3".
                 switch (volwind) {
                     case "1":
                     case "2":
                         getView().getmRoundSegmentView(R.id.rsv).check(0);
                         volWinding = "1";
                         break;
                     case "3":
                         getView().getmRoundSegmentView(R.id.rsv).check(1);
                         volWinding = "3";
                         break;
                     case "4":
                     case "5":
                         getView().getmRoundSegmentView(R.id.rsv).check(2);
                         volWinding = "5";
                         break;
                 }
             }
         } else {
             JLog.e("没有此sn数据");
             getView().viewisAlpha();
             jumperProgressTouchEventNum = -1;
         }
    }


    public String getName() {
        return mModel.getName();
    }

    public String getProductName() {
        return mModel.getProductName();
    }

    private int settingTem = -1;


    /**
     * Clamps the parsed value into [MIN_TEM, MAX_TEM] and keeps it as the setting. It then places
     * the slider at 1 - (MAX_TEM - tem) / 14. For example, tem seven below MAX_TEM gives 0.5. A
     * non-numeric string makes parseInt throw.
     */
    public void switchTem(String t) {
        int tem = Integer.parseInt(t);
        if (tem >= DaJinAirConditionActivityPresenter.MAX_TEM) {
            tem = DaJinAirConditionActivityPresenter.MAX_TEM;
        }else if (tem < DaJinAirConditionActivityPresenter.MIN_TEM) {
            tem = DaJinAirConditionActivityPresenter.MIN_TEM;
        }
        int max = DaJinAirConditionActivityPresenter.MAX_TEM;
        settingTem = tem;
        getView().setmJpTemp(1 - (max - tem) / DIVISOR);
    }


    /**
     * 0 means saved data was just restored, so the next slider release is ignored. -1 means any
     * release saves.
     */
    private int jumperProgressTouchEventNum = -1;

    public void initListener() {
        // Each power button sets the flag and at once saves and closes the screen.
        addSubscription(RxView.clicks(getView().getOpen()).subscribe(aVoid -> {
            isRunnuing = "1";
            sendEvent();
        }));

        addSubscription(RxView.clicks(getView().getClose()).subscribe(aVoid -> {
            isRunnuing = "0";
            sendEvent();
        }));

        // Segments 0 to 3 store their own index as the mode code, and segment 4 stores "7".
        getView().segmentView().setOnSegmentSelectedListener((index, text) -> {
            switch (index) {
                case 0: //制冷        0
                case 1: //制热        1
                case 2: //抽湿        2
                case 4: //自动        7
                    if (index == 4) {
                        runModeling = "7";
                    } else {
                        runModeling = String.valueOf(index);
                    }
                    sendEvent();
                    break;
                case 3: //送风        3
                    runModeling = "3";
                    sendEvent();
                    break;

            }

        });

        // Low, middle and high store "1", "3" and "5", the same values oldData uses when
        // restoring.
        getView().getmRoundSegmentView(R.id.rsv).setOnSegmentSelectedListener((index, text) -> {
            switch (index) {
                case 0:  //1 - 3： 低风
                case 1:  //3 - 5： 中风
                case 2:  //5 - 7： 高风
                    if (index == 0) {
                        volWinding = "1";
                    } else if (index == 1) {
                        volWinding = "3";
                    } else if (index == 2) {
                        volWinding = "5";
                    }
                    sendEvent();
                    break;
            }
        });

        getView().getmJpTemp().setOnProgressChangeListener((percent) -> {
            // Any earlier pending conversion is cancelled, so only the latest slider position
            // updates the label and settingTem.
            RxUtils.unsubscribeIfNotNull(mTemChangeSubs);
            addSubscription(mTemChangeSubs = Observable.just(percent)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .map((operatingPercent) -> {

                        int max = 32;
                        // Inverse of switchTem's mapping, using 32 as the top value. For example,
                        // 0.5 gives ceil(7) = 7 and 32 - 7 = 25, 1.0 gives 32, and 0.0 gives 18.
                        int num = (int) Math.ceil(DIVISOR * (1 - operatingPercent));
                        return max - num;

                    }).subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer temp) {
                            getView().setTem(String.valueOf(temp));
                            settingTem = temp;
                        }
                    }));
        });

        getView().getmJpTemp().setOnProgressDoneListener(() -> {
            // the first done event after restoring old data is skipped
            if (jumperProgressTouchEventNum == 0) {
                jumperProgressTouchEventNum = -1;
                return;
            }
            sendEvent();
        });

    }

    /**
     * Builds the action from the current fields. Unset fields default to power "1", mode "0",
     * temperature "25" and fan "3", and dirwind is always "0". Because it ends with onBackPressed,
     * every single change saves and leaves the screen.
     */
    private void sendEvent() {
        DaJinAirSceneTriggerEntity entity = new DaJinAirSceneTriggerEntity();
        entity.setAddr(mModel.getAddr());
        entity.setDirwind("0");
        entity.setInneraddr(mModel.getInnerAddr());
        entity.setIsrun(TextUtils.isEmpty(isRunnuing) ? "1" : isRunnuing);
        entity.setRunmodel(TextUtils.isEmpty(runModeling) ? "0" : runModeling);
        entity.setSn(mModel.getSn());
        entity.setTem(settingTem == -1 ? "25" : String.valueOf(settingTem));
        entity.setVolwind(TextUtils.isEmpty(volWinding) ? "3" : volWinding);
        // A run state is only computed for fan mode "3". Every other mode sends "0".
        entity.setRunstate("3".equals(runModeling) ? getRunState() : "0");

        DaJinAirSceneManager.getInstance().onNewDataReceive(entity);
        RxBus.INSTANCE.send(new DaIkinAirSceneTriggerEvent());
        getView().onBackPressed();
    }

    private String getRunState() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12. For example, July gives 6 + 1 =
        // 7, which falls in the May to October range and returns "2". Other months return "1".
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        String isHoldOrCold;

        if (month == 5 || month == 6 || month == 7
                || month == 8 || month == 9 || month == 10) {
            isHoldOrCold =  "2";
        } else {
            isHoldOrCold = "1";
        }

        return isHoldOrCold;

    }
}
