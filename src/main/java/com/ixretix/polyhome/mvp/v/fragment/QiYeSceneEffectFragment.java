/*
 * Shows a scene's effects as two lists, device actions and trigger actions, inside a scroll view
 * with a shadow that signals more content below. initView first resolves the scene name from the
 * arguments. It then fills both lists from CustomSceneManager's processed device and trigger data,
 * and finally hooks the scroll listener that hides the shadow at the bottom. Each list is
 * de-duplicated through a HashSet into a list field that is shared with its adapter. The adapters
 * and lists are exposed through getters.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.lightwidget.utils.ScrollUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.QiYeSceneEffectDeviceAdapter;
import com.ixretix.polyhome.adapter.QiYeSceneEffectTriggerAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.CustomSceneManager;
import com.ixretix.polyhome.mvp.p.fragment.QiYeSceneEffectFragmentPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Presenter(QiYeSceneEffectFragmentPresenter.class)
public class QiYeSceneEffectFragment extends AppBaseFragment<QiYeSceneEffectFragmentPresenter> {

    @Bind(R.id.lv_trigger_list)
    ListView mTriggerLv;
    //实际设备 动作 list
    @Bind(R.id.lv_device_list)
    ListView mDeviceLv;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.sv)
    ListenerScrollView mSv;

    private String mSceneName;
    private QiYeSceneEffectTriggerAdapter qiYeSceneEffectTriggerAdapter;
    private List<DeviceListEntity.DataEntity.ListEntity> triggerList;
    private QiYeSceneEffectDeviceAdapter qiYeSceneEffectDeviceAdapter;
    private List<DeviceListEntity.DataEntity.ListEntity> deviceList;

    /**
     * No arguments are set here, yet initData calls getArguments().getString, so the caller must
     * set a Bundle before the view is created.
     */
    public static QiYeSceneEffectFragment getInstance() {
        QiYeSceneEffectFragment fragment = new QiYeSceneEffectFragment();
        return fragment;
    }

    public String getSceneName() {
        return mSceneName;
    }

    public QiYeSceneEffectDeviceAdapter getQiYeSceneEffectDeviceAdapter() {
        return qiYeSceneEffectDeviceAdapter;
    }

    public QiYeSceneEffectTriggerAdapter getQiYeSceneEffectTriggerAdapter() {
        return qiYeSceneEffectTriggerAdapter;
    }


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qiye_scene_effect, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initData();
        showData();
        // onBottom(true) hides the shadow and onBottom(false) shows it. The null check covers a
        // callback that arrives after unbind has cleared mShadow.
        mSv.setOnScrollListener(new IScrollChange() {
            @Override
            public void onBottom(boolean isBottom) {
                if (mShadow != null) {
                    mShadow.setVisibility(isBottom ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        String name = getArguments().getString("SceneName");
        // An empty or absent "SceneName" falls back to the no_name string.
        if (TextUtils.isEmpty(name)) {
            mSceneName = getResources().getString(R.string.no_name);
        } else {
            mSceneName = name;
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.scene_effect);
    }

    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity()!= null && !getActivity().isFinishing();
    }

    private void showData() {
        //显示实际设备动作
        showDevice(CustomSceneManager.getInstance().processDeviceData());
        //显示触发动作
        showTrigger(CustomSceneManager.getInstance().processTriggerData());
    }

    /**
     * 显示触发动作
     */
    private void showTrigger(List<DeviceListEntity.DataEntity.ListEntity> mTriggersList) {

        if (triggerList == null) {
            triggerList = new ArrayList<>();
        } else {
            triggerList.clear();
        }
        // The HashSet drops entries that are equal by equals and hashCode. The displayed order
        // then follows the set's iteration order, not the source order.
        Set set = new HashSet(mTriggersList);
        triggerList.clear();
        // The list object is refilled rather than replaced, because the adapter was constructed
        // with this instance and later calls only notify it.
        triggerList.addAll(set);

        if (qiYeSceneEffectTriggerAdapter == null) {
            qiYeSceneEffectTriggerAdapter = new QiYeSceneEffectTriggerAdapter(getActivity(), triggerList);
            mTriggerLv.setAdapter(qiYeSceneEffectTriggerAdapter);
            // After 100 ms this refreshes the adapter again and shows the shadow when the scroll
            // view is not at its bottom. The null check skips the refresh if the adapter field is
            // gone.
            mTriggerLv.postDelayed(() -> {
                if (qiYeSceneEffectTriggerAdapter != null) {
                    qiYeSceneEffectTriggerAdapter.notifyDataSetChanged();
                    //如果没有滑到底部，就显示阴影
                    if (mSv != null && !(ScrollUtils.isReachBottom(mSv)))
                        mShadow.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            qiYeSceneEffectTriggerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示实际设备动作
     */
    private void showDevice(List<DeviceListEntity.DataEntity.ListEntity> mDevicesList) {
        if (deviceList == null) {
            deviceList = new ArrayList<>();
        } else {
            deviceList.clear();
        }
        Set set = new HashSet(mDevicesList);
        deviceList.clear();
        deviceList.addAll(set);

        if (qiYeSceneEffectDeviceAdapter == null) {
            // Unlike the trigger adapter, this one also receives the device ListView itself.
            qiYeSceneEffectDeviceAdapter = new QiYeSceneEffectDeviceAdapter(getActivity(), deviceList, mDeviceLv);
            mDeviceLv.setAdapter(qiYeSceneEffectDeviceAdapter);
            // Same delayed refresh and shadow check as for the trigger list.
            mDeviceLv.postDelayed(() -> {
                if (qiYeSceneEffectDeviceAdapter != null) {
                    qiYeSceneEffectDeviceAdapter.notifyDataSetChanged();
                    if (mSv != null && !(ScrollUtils.isReachBottom(mSv)))
                        mShadow.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            qiYeSceneEffectDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list the adapter displays, so changes made by callers appear after a
     * notify.
     */
    public List<DeviceListEntity.DataEntity.ListEntity> getTriggerList() {
        return triggerList;
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getDeviceList() {
        return deviceList;
    }
}
