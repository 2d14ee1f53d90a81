/*
 * Hosts the password change form. It inflates the layout and exposes the old and new password
 * inputs through getters so the presenter can read them. It also sets up the title bar so the left
 * button is hidden and a right button shows, and a click on that right button closes the screen.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.ModifyPasswordFragmentPresenter;

@Presenter(ModifyPasswordFragmentPresenter.class)
public class ModifyPasswordFragment extends AppBaseFragment<ModifyPasswordFragmentPresenter> {

    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;

    /**
     * Both getters return null before binding and after unbind, because the binder sets these
     * fields only between those two points.
     */
    public EditText getEtOldPassword() {
        return etOldPassword;
    }


    public EditText getEtNewPassword() {
        return etNewPassword;
    }

    public static ModifyPasswordFragment getInstance() {
        return new ModifyPasswordFragment();
    }

    public ModifyPasswordFragment() {
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_password, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @Override
    public String getTitle() {
        return this.getString(R.string.modify_password);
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
        // The right button runs the activity's back handling first, then returns whatever the base
        // class reports.
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }
}
