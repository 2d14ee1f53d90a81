/*
 * Reads the trimmed family name and, if it is not empty, creates the family through the model with
 * a loading indicator up. On an accepted answer that carries data, it records the family as
 * current together with the user's own id and stores its binding flag. It then notifies listeners
 * and finishes the whole activity.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.NewFamilyEntity;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.mvp.m.FamilyManageFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.NewFamilyFragment;
import com.ixretix.polyhome.user.UserManager;

import butterknife.OnClick;
import rx.Subscriber;

/**
 * Creates a family (cloud newFamily) with the typed name. The new family, managed by the user,
 * becomes the current one and goes out as SwitchFamilyEvent; then the screen closes.
 */
public class NewFamilyFragmentPresenter extends AppBaseFragmentPresenter<NewFamilyFragment> {

    /**
     * A FamilyManageFragmentModel serves this screen too; only its newFamily call is used here.
     */
    private FamilyManageFragmentModel mModel = new FamilyManageFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        getView().showKeyboard();
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        newFamily();
    }

    public void newFamily() {
        final String name = getView().getFamilyNameEdit().getText().toString().trim();
        // A name of only spaces trims to "" and is refused with a hint, without any request.
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        getView().showLoading(false);
        addSubscription(mModel.newFamily(name).subscribe(new Subscriber<NewFamilyEntity>() {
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
            public void onNext(NewFamilyEntity entity) {
                // An accepted answer with no data does nothing and leaves the screen open.
                if (processNetworkResult(entity) && entity.getData() != null) {
                    String userId = UserManager.INSTANCE.getUserInfo("key_id");
                    UserManager.INSTANCE.setCurrentFamilyInfo(entity.getData().getId(), entity.getData().getFamily_name(), userId);
                    UserManager.INSTANCE.saveUserInfo("key_has_binding", entity.getData().getHas_binding());
                    // Sent after the family info is stored, so listeners that read UserManager on
                    // this event see the new family.
                    RxBus.INSTANCE.send(new SwitchFamilyEvent());
                    KeyboardUtils.closeKeyboard(getView().getFamilyNameEdit());
                    getView().getActivity().finish();
                }
            }
        }));
    }
}
