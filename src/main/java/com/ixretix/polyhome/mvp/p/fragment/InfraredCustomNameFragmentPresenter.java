package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.entity.event.SwitchFragmentEvent;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.InfraredCustomNameFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.InfraredCustomNameFragment;
import com.ixretix.polyhome.mvp.v.fragment.InfraredLearnFragment;

import butterknife.OnClick;

/**
 * Names a custom infrared key before it is learned: the name goes with the key to the learning
 * screen (the host keeps it with the key); back from the learning this screen closes itself.
 */
public class InfraredCustomNameFragmentPresenter extends AppBaseFragmentPresenter<InfraredCustomNameFragment> {

    private InfraredCustomNameFragmentModel mModel = new InfraredCustomNameFragmentModel(this);
    private boolean mCanFinish;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public boolean canfinish() {
        return mCanFinish;
    }

    public void setCanFinish(boolean canFinish) {
        mCanFinish = canFinish;
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        String name = getView().getName().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        mCanFinish = true;
        RxBus.INSTANCE.send(new SwitchFragmentEvent(this,
                InfraredLearnFragment.getInstance(mModel.getKey(), mModel.getSn(), null, null, null, name)));
    }
}
