/*
 * Presenter for the list of indoor air units under one serial number, fed by TCP replies and a
 * shared device cache. onViewInited binds the TCP service and at once shows whatever
 * DaJinAirDeviceManager already holds for mModel.getSn(). Replies then run as a chain. A name
 * query that succeeds or finds no record leads to readConnectOrCommun. A connect-state reply calls
 * mModel.sendData(false). A communication-state reply rebuilds the list and ends loading. Tapping
 * a unit opens DaJinAirSceneTriggerActivity, and a DaIkinAirSceneTriggerEvent on RxBus later
 * closes this screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.entity.DaJInAirCommunctionEntity;
import com.ixretix.polyhome.entity.DaJInAirConnectEntity;
import com.ixretix.polyhome.entity.DaJinAirListNameEntity;
import com.ixretix.polyhome.entity.DaJinAirListShowEntity;
import com.ixretix.polyhome.entity.event.DaIkinAirSceneTriggerEvent;
import com.ixretix.polyhome.entity.tcp_udp.BaseReceiveEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.DaJinAirDeviceManager;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectDaIkinListFragmentModel;
import com.ixretix.polyhome.mvp.v.activity.DaJinAirSceneTriggerActivity;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinListFragment;
import com.ixretix.polyhome.service.TcpReceiveService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.functions.Action1;

/**
 * Acts as the row click handler for the unit list and as a TCP listener once the service
 * connection below registers it.
 */
public class CustomSceneEffectDaIkinListFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectDaIkinListFragment> implements IAbsClick<DaJinAirListShowEntity>, TcpReceiveService.ITcpService {

    private CustomSceneEffectDaIkinListFragmentModel mModel;

    /**
     * One list instance is kept for the presenter's life; onDataReceive clears and refills it, and
     * the same object is handed to the view each time.
     */
    private List<DaJinAirListShowEntity> dataList;
    /**
     * Null until onServiceConnected runs and again after a disconnect, so it is only touched
     * through the connection callbacks and unbind.
     */
    private TcpReceiveService mTcpService;

    private ServiceConnection mTcpConnection =new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registering this presenter is what routes replies into onTcpDataReceive; before the
            // bind completes, no replies reach this class.
            mTcpService = TcpReceiveService.getTcpReceiveService(service);
            mTcpService.registeListener(CustomSceneEffectDaIkinListFragmentPresenter.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mTcpService = null;
        }
    };

    public CustomSceneEffectDaIkinListFragmentPresenter() {
        mModel = new CustomSceneEffectDaIkinListFragmentModel(this);
        dataList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        // If the fragment is already detached, unbinding is skipped and only the base cleanup
        // runs.
        if (getView().getActivity() != null) {
            TcpReceiveService.unbind(getView().getActivity(), mTcpConnection, mTcpService, this);
        }
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Action1() {
            @Override
            public void call(Object o) {
                if (o instanceof DaIkinAirSceneTriggerEvent) {
                    // Waits 200 ms before dismissing loading and going back; the finishing check
                    // stops a second back press on an activity that is already closing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getView().dismissLoading();
                            if (getView().getActivity() != null && !getView().getActivity().isFinishing())
                                getView().getActivity().onBackPressed();
                        }
                    }, 200);
                }
            }
        }));
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        if (getView().getActivity() != null) {
            TcpReceiveService.bind(getView().getActivity(), mTcpConnection);
        }
        // Runs right after the bind request, so cached units appear before any reply; if the cache
        // has no entry for this sn, the view is left as it was.
        onDataReceive();
    }

    /**
     * Loading shown here is dismissed only by a successful communication-state reply or by the
     * trigger event's delayed handler.
     */
    public void sendQueryData(){
        getView().showLoading(true);
        mModel.sendQueryData();
    }

    public void readConnectOrCommun(){
        mModel.sendData(true);
    }

    public String getTitle(){
       return mModel.getTitle();
    }

    /**
     * Passes the unit to the trigger screen; inneraddr joins address and position, e.g. addr 3 and
     * position 1 give "3-1".
     */
    @Override
    public void onItemClick(View anchorView, int position, DaJinAirListShowEntity item) {
        Bundle extra = new Bundle();
        extra.putString("sn", mModel.getSn());
        extra.putInt("addr", item.getAddr());
        extra.putString("name", item.getName());
        extra.putString("productname", item.getProductname());
        extra.putString("inneraddr", item.getAddr() + "-" + item.getPosition());
        new AcHelper.Builder(getView().getActivity()).extra(extra).target(DaJinAirSceneTriggerActivity.class).start();
    }

    /**
     * Copies the cached units for this sn into dataList in the order that the map's key set
     * iterates; an sn missing from the cache leaves the list untouched.
     */
    private void onDataReceive() {
        Map<String, Map<Integer, DaJinAirListShowEntity>> mapAll = DaJinAirDeviceManager.getInstance().getMapConnectAll();
        if (mapAll.containsKey(mModel.getSn())) {
            dataList.clear();
            Map<Integer, DaJinAirListShowEntity> map = mapAll.get(mModel.getSn());
            Set<Integer> integers = map.keySet();
            Iterator<Integer> iterator = integers.iterator();
            while (iterator.hasNext()) {
                int position = iterator.next();
                dataList.add(map.get(position));
            }
            getView().onDeviceDataReceive(dataList);
        }
    }

    @Override
    public void onTcpDataReceive(String ip, int port, String msg) {
        // Replies that fail to parse or carry no data are dropped; message text is compared with
        // all spaces removed and case ignored, so "Read DaiKin Inner Connect State Cmd Success"
        // still matches.
        BaseReceiveEntity entity = GsonUtils.fromJson(msg, BaseReceiveEntity.class);
        if (null != entity && entity.getData() != null) {
            // Stores the connect states, then asks the model for the next state with
            // sendData(false), whose reply lands in the branch below.
            if ("ReadDaiKinInnerConnectStateCmd".equals(entity.getMethod()) && "ReadDaiKinInnerConnectStateCmdSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))) {
                DaJInAirConnectEntity connectEntity = GsonUtils.fromJson(msg, DaJInAirConnectEntity.class);
                DaJinAirDeviceManager.getInstance().onConnectReceive(connectEntity.getData());
                mModel.sendData(false);
            } else if ("ReadDaiKinInnerCommunicationStateCmd".equals(entity.getMethod()) && "ReadDaiKinInnerCommunicationStateCmdSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))) {
                DaJInAirCommunctionEntity connectEntity = GsonUtils.fromJson(msg, DaJInAirCommunctionEntity.class);
                DaJinAirDeviceManager.getInstance().onCommunicationReceive(connectEntity.getData());
                onDataReceive();
                getView().dismissLoading();
            }else if("HandleInnerAddrNameCmd".equals(entity.getMethod()) && "HandleInnerAddrNameCmdUpdateSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ","")) || "HandleInnerAddrNameCmd".equals(entity.getMethod()) && "HandleInnerAddrNameCmdInsertSuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))){
                JLog.e("更新或添加成功");
                sendQueryData();
            }else if("HandleInnerAddrNameCmd".equals(entity.getMethod()) && "HandleInnerAddrNameCmdQueryNoRecord".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))){
                JLog.e("查询无数据");
                readConnectOrCommun();
            }else if("HandleInnerAddrNameCmd".equals(entity.getMethod()) && "HandleInnerAddrNameCmdQuerySuccess".equalsIgnoreCase(entity.getMsg().replaceAll(" ",""))){
                JLog.e("查询有数据");
                DaJinAirListNameEntity nameEntity = GsonUtils.fromJson(msg, DaJinAirListNameEntity.class);
                // If the names payload is empty, the chain stops here and no state read is sent.
                if (nameEntity != null && nameEntity.getData() != null) {
                    DaJinAirDeviceManager.getInstance().onNameonReceive(nameEntity.getData());
                    readConnectOrCommun();
                }
            }
        }
    }
    /**
     * A dropped connection is ignored here, so any loading shown stays up until another event
     * clears it.
     */
    @Override
    public void onTcpDisconnected(String ip, int port, Throwable e) {

    }

    @Override
    public String signature() {
        return getClass().getName();
    }
}
