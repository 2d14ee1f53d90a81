/*
 * The name field is prefilled from the arguments. On btn_sure, the presenter's renameMember reads
 * the field through getEtMemberRename and saves the name.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.RenameMemberFragmentPresenter;

import butterknife.Bind;
import butterknife.OnClick;

/**
 * The name field of a member, with the keyboard open, and the button that saves it
 * (RenameMemberFragmentPresenter). The arguments carry the member under "memberID" and may carry
 * the current name under "memberName".
 */
@Presenter(RenameMemberFragmentPresenter.class)
public class RenameMemberFragment extends AppBaseFragment<RenameMemberFragmentPresenter> {

    @Bind(R.id.et_member_rename)
    EditText mEtMemberRename;

    public static RenameMemberFragment getInstance(Bundle bundle) {
        RenameMemberFragment fragment = new RenameMemberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rename_member, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no arguments or no "memberName", the field is left as the layout has it.
        String name = getArguments() == null ? null : getArguments().getString("memberName");
        if (name != null) {
            mEtMemberRename.setText(name);
            // Puts the caret after the last character; for example, "Tom" selects position 3.
            mEtMemberRename.setSelection(name.length());
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.rename_member);
    }

    /**
     * The presenter reads the new name from this field.
     */
    public EditText getEtMemberRename() {
        return mEtMemberRename;
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        getPresenter().renameMember();
    }
}
