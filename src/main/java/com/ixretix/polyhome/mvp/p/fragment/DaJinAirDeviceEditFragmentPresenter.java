/*
 * Keeps the unit's current name in mName, read from the model in initData and replaced when a
 * matching DeviceRenameEvent arrives. onViewInited shows the name and inner address, then
 * subscribes on the main thread, since the handler changes views. A rename event counts only when
 * its sn and way equal the model's sn and inner address. The name row sends the current name and
 * the inner address to the rename form.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.DeviceRenameEvent;
import com.ixretix.polyhome.mvp.m.DaJinAirDeviceEditFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.DaJinAirDeviceEditFragment;
import com.ixretix.polyhome.mvp.v.fragment.DeviceRenameFragment;
import com.ixretix.polyhome.utils.TitleHelper;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Shows an indoor unit's name and inner address; the name row opens the rename form, whose
 * DeviceRenameEvent for this unit brings the new name back here.
 */
public class DaJinAirDeviceEditFragmentPresenter extends AppBaseFragmentPresenter<DaJinAirDeviceEditFragment> {

    private DaJinAirDeviceEditFragmentModel mModel = new DaJinAirDeviceEditFragmentModel(this);
    /**
     * The name shown and passed to the rename form; it is null until initData runs.
     */
    private String mName;

    @Override
    public void initData(Bundle savedInstanceState) {
        mName = mModel.getName();
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().setmLayoutName(mName);
        getView().setInnerAddr(mModel.getInnerAddr());
        // The subscription is made once the view exists, because the handler writes to it; hasView
        // skips events that arrive after the view is gone.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof DeviceRenameEvent && hasView()
                            && mModel.getSn().equals(((DeviceRenameEvent) o).getDeviceSn())
                            && mModel.getInnerAddr().equals(((DeviceRenameEvent) o).getWay())) {
                        mName = ((DeviceRenameEvent) o).getDeviceName();
                        getView().setmLayoutName(mName);
                        // The title is set only while the fragment still has a root view.
                        if (getView().getView() != null) {
                            TitleHelper.setTitleText(getView().getView(), mName);
                        }
                    }
                }));
    }

    public String getName() {
        // Before initData has run, the name falls back to the model's.
        return mName == null ? mModel.getName() : mName;
    }

    /**
     * The rename form receives the same sn and inner address that the event filter in onViewInited
     * checks, so its reply updates this screen.
     */
    @Nullable
    @OnClick(R.id.layout_name)
    public void onClick(View view) {
        // The unit is renamed through the host's name table: the inner address stands for its way.
        RxBus.INSTANCE.send(new SwitchFragmentEvent(getView(), DeviceRenameFragment.getInstance(
                mModel.getSn(), mModel.getInnerAddr(), getName(), "", false, mModel.getProductName(),
                mModel.getInnerAddr())));
    }
}
