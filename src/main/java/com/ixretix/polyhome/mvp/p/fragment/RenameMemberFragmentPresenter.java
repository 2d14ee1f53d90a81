package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.RenameMemberEntity;
import com.ixretix.polyhome.entity.event.UpdateDataEvent;
import com.ixretix.polyhome.mvp.m.RenameMemberFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.RenameMemberFragment;

import rx.Subscriber;

/**
 * Presenter for renaming a member. When the view is ready, it opens the keyboard on the rename
 * field. A saved name goes out on the bus as the cloud's reply (the member's detail shows it) and
 * as a member UpdateDataEvent (the member list reloads), then the screen closes.
 */
public class RenameMemberFragmentPresenter extends AppBaseFragmentPresenter<RenameMemberFragment> {
    private RenameMemberFragmentModel mModel;

    public RenameMemberFragmentPresenter() {
        mModel = new RenameMemberFragmentModel(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        KeyboardUtils.showKeyboard(getView().getEtMemberRename());
    }

    /**
     * 修改成员姓名; an empty name gets the input hint and no request is sent.
     */
    public void renameMember() {
        if (TextUtils.isEmpty(getView().getEtMemberRename().getText().toString().trim())) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        getView().showLoading();
        addSubscription(mModel.renameMember().subscribe(new Subscriber<RenameMemberEntity>() {
            @Override
            public void onCompleted() {
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(RenameMemberEntity entity) {
                if (processNetworkResult(entity)) {
                    RxBus.INSTANCE.send(entity);
                    UpdateDataEvent event = new UpdateDataEvent();
                    event.setType(UpdateDataEvent.MEMBER_TYPE);
                    RxBus.INSTANCE.send(event);
                    KeyboardUtils.closeKeyboard(getView().getEtMemberRename());
                    getView().getActivity().onBackPressed();
                }
            }
        }));
    }
}
