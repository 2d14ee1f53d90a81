/*
 * Shows a screen with one family-name text box and exposes it through getFamilyNameEdit, leaving
 * the reading of its text to other code. Only the title's right button is shown, and it acts as a
 * back press. showKeyboard posts its request to the text box, so the keyboard opens on the UI
 * thread after the view's already queued work has run.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.NewFamilyFragmentPresenter;

@Presenter(NewFamilyFragmentPresenter.class)
public class NewFamilyFragment extends AppBaseFragment<NewFamilyFragmentPresenter> {

    @Bind(R.id.et_family_name)
    EditText mEtFamilyName;

    public static NewFamilyFragment getInstance() {
        NewFamilyFragment fragment = new NewFamilyFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_family, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.new_family);
    }

    public EditText getFamilyNameEdit() {
        return mEtFamilyName;
    }

    @Override
    protected boolean showTitleLeft() {
        return false;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    protected boolean onTitleRightClick() {
        // The check avoids calling onBackPressed when the fragment is detached or its activity is
        // already closing. false is returned in both cases.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        return false;
    }

    public void showKeyboard() {
        getFamilyNameEdit().post(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getFamilyNameEdit());
            }
        });
    }

}
