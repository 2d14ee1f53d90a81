/*
 * Drives page 0 of a dongle screen by subscribing to the shared RxBus and reacting both to app
 * events and to TCP replies decoded from JSON. A RefreshHostDataEvent for page 0 either asks the
 * model for the default-network device list or, when the submit button was pressed, commits the
 * chosen devices through the model. The list reply is cached in mList and split by the model into
 * top and nether data for the view. The commit path first checks that cache against the serials
 * chosen in both adapters, and asks for confirmation when a battery device is among them. Each of
 * the three TCP handlers dismisses the loading indicator when a reply is not the one it expects.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.ChangeDongleEvent;
import com.ixretix.polyhome.entity.event.NetNumberEvent;
import com.ixretix.polyhome.entity.event.RefreshHostDataEvent;
import com.ixretix.polyhome.entity.tcp_udp.GetDefaultNetDevicesList;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationNetRouterDevicesEntity;
import com.ixretix.polyhome.mvp.m.DongleTo00FragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DongleTo00Fragment;
import com.ixretix.polyhome.net.tcp_udp.TcpClientSubscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class DongleTo00FragmentPresenter extends AppBaseFragmentPresenter<DongleTo00Fragment> {
    private DongleTo00FragmentModel mModel;
    /**
     * One field per bus registration, so that each register method can drop its previous
     * subscription before subscribing again.
     */
    private Subscription mSubs1;
    private Subscription mSubs2;
    private Subscription mSubs3;
    private Subscription mSubs4;
    /**
     * Copied from the latest RefreshHostDataEvent; this presenter only acts when the page is 0.
     */
    private int mCurrentPage;
    private boolean isClickButton;
    /**
     * Starts as "" and is replaced by each NetNumberEvent; it is only read back through getNetNum.
     */
    private String netNum;
    /**
     * Last non-empty device list from a GetDefaultNetDevicesList reply, null until the first one;
     * the battery check reads it.
     */
    private List<GetDefaultNetDevicesList.DataBean.ListBean> mList;

    public DongleTo00FragmentPresenter() {
        mModel = new DongleTo00FragmentModel(this);
        netNum = "";
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Passed as the second argument of the view's data callbacks: false for the first non-empty
     * list, true after it.
     */
    private boolean isFirstRefresh = false;

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // Each call registers its own RxBus subscription, so every bus item reaches all four
        // handlers and each one filters for what it handles.
        getActivityMessage();
        getDefaultNetDevicesList_Receive();
        ChangeDevicesToAppointAttr_Receive();
        ChangeDevicesToAppointAttr_Receive_No_Router_Device_Has_No_Router_Mac();
    }

    private void getActivityMessage() {
        // Dropping the old subscription first keeps a repeated onViewInited from stacking
        // duplicate handlers on the bus.
        RxUtils.unsubscribeIfNotNull(mSubs1);
        addSubscription(mSubs1 = RxBus.INSTANCE.asObservable()
                .subscribe(o -> {
                    if (o instanceof RefreshHostDataEvent) {
                        RefreshHostDataEvent event = (RefreshHostDataEvent) o;
                        mCurrentPage = event.getCurrentPage();
                        isClickButton = event.isClickButton();
                        // A refresh without a button press just reloads the list; the reply
                        // arrives later through the mSubs2 handler.
                        if (mCurrentPage == 0 && !isClickButton) {
                            getView().showLoading();
                            mModel.GetDefaultNetDevicesList();
                        } else if (mCurrentPage == 0 && isClickButton) {
                            if (getView().getTopAdapter() != null && getView().getNetherAdapter() != null) {
                                getView().showLoading();
                                // With mList still null the battery check returns false, so the
                                // commit is sent straight away without a dialog.
                                if (analyseIfHasBatteryDevice(mList)) {
                                    showDialog();
                                } else {
                                    mModel.changeDevicesToAppointAttr();
                                }
                            }
                        } else {
                            getView().dismissLoading();
                        }
                    } else if (o instanceof NetNumberEvent) {
                        NetNumberEvent event = (NetNumberEvent) o;
                        netNum = event.getNetNumber();
                    } else if (o instanceof ChangeDongleEvent) {
                        ChangeDongleEvent event = (ChangeDongleEvent) o;
                        int page = event.getPage();
                        // Switching the dongle on page 0 clears both lists, passing false as the
                        // refresh flag.
                        if (page == 0 && getView().getTopAdapter() != null && getView().getNetherAdapter() != null) {
                            getView().onNetherDataReceive(new ArrayList<>(), false);
                            getView().onTopDataReceive(new ArrayList<>(), false);
                        }
                    }
                }));
    }

    private void getDefaultNetDevicesList_Receive() {
        RxUtils.unsubscribeIfNotNull(mSubs2);
        addSubscription(mSubs2 = RxBus.INSTANCE.asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String name, int port, String data) {
                        // Every bus item seen by this handler is parsed; a reply for another
                        // method still dismisses the loading indicator before returning.
                        GetDefaultNetDevicesList entity = GsonUtils.fromJson(data, GetDefaultNetDevicesList.class);
                        if (!"GetDefaultNetDevicesList".equals(entity.getMethod())) {
                            getView().dismissLoading();
                            return;
                        }
                        // The no-router message is checked before the payload, so both lists are
                        // emptied even when data is present.
                        if ("DefaultNetHasNoRouterDevice".equals(entity.getMsg())) {
                            ToastUtils.show(getView().getActivity().getString(R.string.default_network_not_search_for_the_routing_device));
                            getView().onTopDataReceive(new ArrayList<>(), false);
                            getView().onNetherDataReceive(new ArrayList<>(), false);
                            getView().dismissLoading();
                            return;
                        }
                        if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                            getView().dismissLoading();
                            // The cached list is created once and afterwards only cleared and
                            // refilled, keeping the same list object.
                            if (mList == null) {
                                mList = new ArrayList<>();
                                mList.addAll(entity.getData().getList());
                            } else {
                                mList.clear();
                                mList.addAll(entity.getData().getList());
                            }
                            // The model derives the top and nether portions from the same full
                            // list; isFirstRefresh is read before it is set, so the first delivery
                            // gets false.
                            getView().onTopDataReceive(mModel.getTopData(entity.getData().getList()), isFirstRefresh);
                            getView().onNetherDataReceive(mModel.getNetherData(entity.getData().getList()), isFirstRefresh);
                            isFirstRefresh = true;
                        } else {
                            getView().dismissLoading();
                        }
                    }
                }));
    }

    //点击提交按钮
    private void ChangeDevicesToAppointAttr_Receive() {
        RxUtils.unsubscribeIfNotNull(mSubs3);
        addSubscription(mSubs3 = RxBus.INSTANCE.asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String name, int port, String data) {
                        GetIndividualizationNetRouterDevicesEntity entity = GsonUtils.fromJson(data, GetIndividualizationNetRouterDevicesEntity.class);
                        // Both the method and the success message must match; a failed commit only
                        // ends the loading indicator.
                        if (!"ChangeDevicesToAppointAttr".equals(entity.getMethod()) ||
                                !"ChangeDevicesToAppointAttrSuccess".equals(entity.getMsg())) {
                            getView().dismissLoading();
                            return;
                        }
                        if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                            // An empty or missing list in a success reply shows nothing and only
                            // dismisses the loading indicator.
                            getView().onCommitDataReceive(entity.getData().getList());
                            getView().dismissLoading();
                        } else {
                            getView().dismissLoading();
                        }
                    }

                }));
    }

    //当没有上路由时，上mac
    private void ChangeDevicesToAppointAttr_Receive_No_Router_Device_Has_No_Router_Mac() {
        RxUtils.unsubscribeIfNotNull(mSubs4);
        addSubscription(mSubs4 = RxBus.INSTANCE.asObservable()
                .subscribe(new TcpClientSubscribe() {
                    @Override
                    public void onTcpDataReceived(String name, int port, String data) {
                        GetIndividualizationNetRouterDevicesEntity entity = GsonUtils.fromJson(data, GetIndividualizationNetRouterDevicesEntity.class);
                        // Handles the other outcome of the same commit method, where the message
                        // reports that no router device has a router MAC; the returned list goes
                        // to changeNoRouterDevice.
                        if (!"ChangeDevicesToAppointAttr".equals(entity.getMethod()) ||
                                !"NoRouterDeviceHasNoRouterMac".equals(entity.getMsg())) {
                            getView().dismissLoading();
                            return;
                        }
                        if (entity != null && entity.getData() != null && entity.getData().getList() != null && entity.getData().getList().size() != 0) {
                            getView().changeNoRouterDevice(entity.getData().getList());
                            getView().dismissLoading();
                        } else {
                            getView().dismissLoading();

                        }
                    }

                }));
    }

    /**
     * The dialog offers only a positive button and cannot be cancelled or dismissed by touching
     * outside, so the user must press it, which sends the commit; the NEUTRAL and NEGATIVE cases
     * do nothing.
     */
    private void showDialog() {
        DialogUtils.getBuilder(getView().getActivity())
                .content(R.string.off_line_content)
                .title(R.string.off_line_title)
                .positiveText(R.string.ok)
                .cancelable(false)
                .onAny((dialog, which) -> {
                    switch (which) {
                        case NEUTRAL:
                            break;
                        case POSITIVE:
                            mModel.changeDevicesToAppointAttr();
                            break;
                        case NEGATIVE:
                            break;
                    }
                })
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * Returns true as soon as any chosen serial matches a cached device flagged as battery
     * powered; for example, chosen [A, B] with B flagged gives true on the match for B.
     */
    private boolean analyseIfHasBatteryDevice(List<GetDefaultNetDevicesList.DataBean.ListBean> list) {
        // getChoosedDevice rebuilds its list on each call, so the guard and the loop below each
        // build it separately.
        if (list == null || list.isEmpty() || getChoosedDevice() == null || getChoosedDevice().size() == 0)
            return false;
        for (String snList : getChoosedDevice()) {
            for (GetDefaultNetDevicesList.DataBean.ListBean b : list) {
                if (b.getSn().equals(snList) && b.isIsbattery()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Gathers the chosen entries of the nether adapter and then the top adapter into one list of
     * serials; it returns null rather than an empty list when nothing is chosen, which the caller
     * treats as no battery device.
     */
    private List<String> getChoosedDevice() {
        GetDefaultNetDevicesList entity = getView().getNetherAdapter().getChooseDataEntity();
        GetDefaultNetDevicesList entity2 = getView().getTopAdapter().getChooseDataEntity();
        List<GetDefaultNetDevicesList.DataBean.ListBean> list = new ArrayList<>();
        list.addAll(entity.getData().getList());
        list.addAll(entity2.getData().getList());
        if (list.size() == 0)
            return null;
        List<String> snList = new ArrayList<>();
        for (GetDefaultNetDevicesList.DataBean.ListBean bean : list) {
            String sn = bean.getSn();
            snList.add(sn);
        }
        return snList;
    }

    /**
     * Returns "" until a NetNumberEvent has arrived.
     */
    public String getNetNum() {
        return netNum;
    }
}
