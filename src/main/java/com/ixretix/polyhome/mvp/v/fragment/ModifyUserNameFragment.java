/*
 * Shows the nickname editing form and hands its input field to the presenter through
 * getEtNickName. The title bar hides the left button and shows a right one. Clicking the right
 * button runs the activity's back handling before returning the base class result. No constructor
 * is declared, so getInstance uses the default one.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.ModifyUserNameFragmentPresenter;

@Presenter(ModifyUserNameFragmentPresenter.class)
public class ModifyUserNameFragment extends AppBaseFragment<ModifyUserNameFragmentPresenter> {

    @Bind(R.id.et_nickname)
    EditText    etNickName;


    public static ModifyUserNameFragment getInstance() {
        return new ModifyUserNameFragment();
    }

    /**
     * Returns null whenever the view is not bound.
     */
    public EditText getEtNickName() {
        return etNickName;
    }



    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_username, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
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
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }







    @Override
    public String getTitle() {
        return getResources().getString(R.string.modify_nickname);
    }

}
