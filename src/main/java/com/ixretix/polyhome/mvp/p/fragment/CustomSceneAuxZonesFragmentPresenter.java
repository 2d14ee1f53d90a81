/*
 * Lists the zones of one Auxdio player for a custom scene and opens the trigger screen for the
 * zone that is tapped. Zones are shown at once from AuxManager's cached report, then again each
 * time an AuxDeviceReportEntity appears on RxBus. A CustomSceneEffectYodarTriggerEvent on the bus
 * makes the screen go back. Picking a zone passes the model's way and sn plus the zone data to
 * CustomSceneEffectAUXTriggerFragment through a SwitchFragmentEvent.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.lib2.utils.GsonUtils;
import com.ixretix.polyhome.adapter.AuxZoneAdapter;
import com.ixretix.polyhome.entity.AuxDeviceReportEntity;
import com.ixretix.polyhome.entity.event.CustomSceneEffectYodarTriggerEvent;
import com.ixretix.polyhome.manager.AuxManager;
import com.ixretix.polyhome.mvp.m.CustomSceneAuxZonesFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneAuxZonesFragment;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectAUXTriggerFragment;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CustomSceneAuxZonesFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneAuxZonesFragment> implements AuxZoneAdapter.IZoneOnClick {
    private CustomSceneAuxZonesFragmentModel mModel;
    private List<AuxDeviceReportEntity.DataBean> mAuxDeviceReportEntityList;
    /**
     * Handed to the view in showZones and read by position in onItemClick, so a tapped position
     * indexes the same row the adapter shows.
     */
    private List<AuxDeviceReportEntity.DataBean.AuxRoomEntityBean> mRoomList = new ArrayList<>();
    Handler mHandler = new Handler(Looper.getMainLooper());

    public CustomSceneAuxZonesFragmentPresenter() {
        super();
        mModel = new CustomSceneAuxZonesFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRoomList = new ArrayList<>();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        showZones();
        addSubscription(RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // Events are handled 8 ms later on the main looper; hasView guards against the
                // view being gone by then.
                mHandler.postDelayed(() -> {
                    if (o instanceof CustomSceneEffectYodarTriggerEvent && hasView()) {
                        getView().getActivity().onBackPressed();
                    } else if (o instanceof AuxDeviceReportEntity && hasView()) {
                        showZones();
                    }
                }, 8);
            }
        }));
        // The gateway answers with the players' report (OnAuxDeviceList), which AuxManager keeps.
        mModel.searchDevice();
    }

    /**
     * Shows the zones of the player whose sn matches the model's sn, as AuxManager last heard
     * them. With duplicate sn values the last one wins; with no match, the list stays empty.
     */
    private void showZones() {
        mAuxDeviceReportEntityList = AuxManager.getINSTANCE().getAuxDeviceReportEntity();
        for (int i = 0; i < mAuxDeviceReportEntityList.size(); i++) {
            if (mModel.getSn().equals(mAuxDeviceReportEntityList.get(i).getSn())) {
                // the adapter keeps the list it was first given, so it is refilled in place
                mRoomList.clear();
                mRoomList.addAll(mAuxDeviceReportEntityList.get(i).getAuxRoomEntity());
                getView().onDataUpdate(mRoomList);
            }
        }
    }

    @Override
    public void onItemClick(AuxDeviceReportEntity.DataBean.AuxRoomEntityBean data, int position) {
        // roomId is sent as a string, so room 3 becomes "3", while the whole zone from the same
        // list row is serialized to JSON.
        int roomId = data.getRoomID();
        Bundle bundle = new Bundle();
        bundle.putString("way", mModel.getway());
        bundle.putString("sn", mModel.getSn());
        bundle.putString("roomId", "" + roomId);
        bundle.putString("device_zonedata", GsonUtils.toJson(mRoomList.get(position)));
        // The fragment switch itself is left to whatever handles SwitchFragmentEvent on RxBus,
        // with this view given as the source.
        CustomSceneEffectAUXTriggerFragment to = CustomSceneEffectAUXTriggerFragment.getInstance();
        to.setArguments(bundle);
        SwitchFragmentEvent event = new SwitchFragmentEvent(getView(), to);
        RxBus.INSTANCE.send(event);

    }
}
