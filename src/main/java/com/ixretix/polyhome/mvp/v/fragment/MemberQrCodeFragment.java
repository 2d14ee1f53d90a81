/*
 * Shows the member's QR code screen. During view setup it loads the stored avatar, while the QR
 * bitmap and the display name arrive later from the presenter through showQrCode and showName. The
 * @Presenter annotation chooses the presenter class, and the title bar's left button is routed to
 * that presenter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lib2.others.PicassoRoundTransform;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.MemberQrCodeFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

@Presenter(MemberQrCodeFragmentPresenter.class)
public class MemberQrCodeFragment extends AppBaseFragment<MemberQrCodeFragmentPresenter> {
    @Bind(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @Bind(R.id.iv_avatar)
    ImageView mivAvatar;
    @Bind(R.id.tv_name)
    TextView mTvName;


    public MemberQrCodeFragment() {
    }

    public static MemberQrCodeFragment getInstance() {
        return new MemberQrCodeFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_qr_code, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The avatar path comes from the user info stored under key_avatar. A null or empty path
        // skips loading, so the image view keeps whatever the layout gives it.
        String picPath = UserManager.INSTANCE.getUserInfo("key_avatar");
        if (!TextUtils.isEmpty(picPath)) {
            PicassoHelper.load(picPath)
                    .transform(new PicassoRoundTransform(picPath))
                    .error(R.mipmap.icon_no_login)
                    .into(mivAvatar);
        }
    }

    @Override
    public boolean onTitleLeftClick() {
        getPresenter().back();
        // Returning true marks the click as handled once the presenter's back() has run.
        return true;
    }


    @Override
    public String getTitle() {
        return this.getString(R.string.my_qr_code);
    }


    public void showQrCode(Bitmap img) {
        mIvQrCode.setImageBitmap(img);

    }

    public void showName(String name) {
        mTvName.setText(name);
    }
}
