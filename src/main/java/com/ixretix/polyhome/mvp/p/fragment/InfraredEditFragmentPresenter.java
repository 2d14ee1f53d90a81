package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.InfraredEditFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.InfraredEditFragment;

import butterknife.OnClick;

/**
 * Renames one remote of an infrared forwarder. The name is the app's own: it is kept on the phone
 * under the remote's row ("device_position") and the forwarder's serial, where the remote list
 * reads it.
 */
public class InfraredEditFragmentPresenter extends AppBaseFragmentPresenter<InfraredEditFragment> {

    private InfraredEditFragmentModel mModel = new InfraredEditFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public String getDeviceName() {
        return mModel.getDeviceName();
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        String name = getView().getDeviceName().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        mModel.saveToLocal(mModel.getType(), mModel.getSn(), name);
        getView().showHintShort(getView().getString(R.string.success_change));
        getView().getActivity().finish();
    }
}
