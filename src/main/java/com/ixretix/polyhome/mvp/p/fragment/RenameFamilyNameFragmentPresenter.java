/*
 * Fills the rename field with the current family name and opens the keyboard; on confirm, checks
 * the trimmed text and sends it through the model's updateFamily, handing an accepted reply to the
 * view.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.UpdateFamilyEntity;
import com.ixretix.polyhome.mvp.m.RenameFamilyNameFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.RenameFamilyNameFragment;

import butterknife.OnClick;
import rx.Subscriber;

/**
 * Renames the current family (cloud updateFamily); the view takes the result from there.
 */
public class RenameFamilyNameFragmentPresenter extends AppBaseFragmentPresenter<RenameFamilyNameFragment> {

    private RenameFamilyNameFragmentModel mModel = new RenameFamilyNameFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        EditText edit = getView().getEtFamilyRename();
        String name = getView().getFamilyName();
        // With no current name the field stays as laid out; otherwise the cursor goes to the end,
        // e.g. after the sixth character of a six-letter name.
        if (!TextUtils.isEmpty(name)) {
            edit.setText(name);
            edit.setSelection(name.length());
        }
        KeyboardUtils.showKeyboard(edit);
    }

    @Nullable
    @OnClick(R.id.btn_sure)
    public void onClick(View view) {
        renameFamily();
    }

    public void renameFamily() {
        // Trimmed, so a name of only spaces counts as empty and gets the hint.
        final String name = getView().getEtFamilyRename().getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            getView().showHint(getView().getString(R.string.input_name_));
            return;
        }
        getView().showLoading(false);
        addSubscription(mModel.updateFamily(name).subscribe(new Subscriber<UpdateFamilyEntity>() {
            @Override
            public void onCompleted() {
                // Loading ends on completion or on error, whether or not the reply was accepted.
                getView().dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().dismissLoading();
                getView().showError(e);
            }

            @Override
            public void onNext(UpdateFamilyEntity entity) {
                // Only a reply that passes processNetworkResult and carries data closes the
                // keyboard and reaches the view; anything else just ends loading.
                if (processNetworkResult(entity) && entity.getData() != null) {
                    KeyboardUtils.closeKeyboard(getView().getEtFamilyRename());
                    getView().onDataReceive(entity);
                }
            }
        }));
    }
}
