/*
 * Presenter for a Daikin air scene-effect screen, backed by a model that is created in the
 * constructor. initData reads the model's entity, which is either one device ListEntity or a list
 * of them, and takes the SerializableMap only for a single device. onViewInited calls loadOldData
 * and then subscribes to RxBus, replacing any earlier subscription; the subscriber's onNext does
 * nothing with the events it receives. getTitle prefers the model's name and falls back to its
 * product name.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.entity.event.SerializableMap;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SaveSceneEntity;
import com.ixretix.polyhome.mvp.m.CustomSceneEffectDaIkinAirFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CustomSceneEffectDaIkinAirFragment;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class CustomSceneEffectDaIkinAirFragmentPresenter extends AppBaseFragmentPresenter<CustomSceneEffectDaIkinAirFragment> {
    private CustomSceneEffectDaIkinAirFragmentModel mModel;
    private List<String> deviceProductNameList;
    private List<SaveSceneEntity.ParamBean.DeviceBean> deviceEditBeen;
    private Map<Integer, List<SaveSceneEntity.ParamBean.DeviceBean>> deviceMap;
    private DeviceListEntity.DataEntity.ListEntity entity;
    private List<DeviceListEntity.DataEntity.ListEntity> entitys;
    private SerializableMap serializableMap;
    private Subscription mDaIkinAirActionSub;

    public CustomSceneEffectDaIkinAirFragmentPresenter() {
        // The model receives this presenter and exists before initData runs.
        mModel = new CustomSceneEffectDaIkinAirFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If getEntity returns null, instanceof is false and entitys is set to null; any other
        // non-single value is treated as a list through an unchecked cast.
        if (mModel.getEntity() instanceof DeviceListEntity.DataEntity.ListEntity) {
            entity = (DeviceListEntity.DataEntity.ListEntity) mModel.getEntity();//单个entity
        } else {
            entitys = (List<DeviceListEntity.DataEntity.ListEntity>) mModel.getEntity();
        }
        // The map is fetched only when a single device was given.
        if (entity != null) {
            serializableMap = mModel.getSerializableMap();
        }
    }


    @Override
    public void onViewInited(Bundle savedInstanceState) {
        loadOldData();
        // Drops the previous bus subscription so that re-initialising the view does not stack
        // subscribers.
        RxUtils.unsubscribeIfNotNull(mDaIkinAirActionSub);
        addSubscription(mDaIkinAirActionSub = RxBus.INSTANCE.asObservable().subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        }));
    }

    public String getTitle() {
        // TextUtils.isEmpty treats a null name and an empty name alike, so either one falls back
        // to the product name.
        return TextUtils.isEmpty(mModel.getName()) ? mModel.getProductName() : mModel.getName();
    }


    private void loadOldData() {
    }

}
