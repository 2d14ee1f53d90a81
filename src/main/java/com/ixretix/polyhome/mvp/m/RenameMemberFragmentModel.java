package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.entity.RenameMemberEntity;
import com.ixretix.polyhome.mvp.p.fragment.RenameMemberFragmentPresenter;

import rx.Observable;

public class RenameMemberFragmentModel extends BaseModel<RenameMemberFragmentPresenter> {
    public RenameMemberFragmentModel(RenameMemberFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<RenameMemberEntity> renameMember() {
        return null;
    }
}
