/*
 * Shows the member QR code fragment and hands the Back button to that fragment's own title-left
 * handling when it is available.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.MemberQrCodeActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.MemberQrCodeFragment;

@Presenter(MemberQrCodeActivityPresenter.class)
public class MemberQrCodeActivity extends AppBaseActivity<MemberQrCodeActivityPresenter> {

    /**
     * Set only on a fresh start, so after a restore from saved state it stays null.
     */
    private MemberQrCodeFragment mMemberQrCodeFragment;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.layout_container);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            mMemberQrCodeFragment = MemberQrCodeFragment.getInstance();
            switchFragment(R.id.container, mMemberQrCodeFragment, false, false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the field is set, super is never called, so the fragment alone decides what Back
        // does. After a restore the field is null and default handling applies.
        if (mMemberQrCodeFragment != null) {
            mMemberQrCodeFragment.onTitleLeftClick();
        } else {
            super.onBackPressed();
        }
    }
}
