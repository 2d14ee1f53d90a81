/*
 * Side menu fragment that shows the login state and the admin-only entries. initView calls
 * updateMenu, which shows the room, member and help rows only when UserManager reports an admin.
 * onLogEvent swaps the login button for the user name and chooses the avatar: the no-login icon
 * when logged out or when the presenter's avatar path is empty, otherwise a rounded image loaded
 * through PicassoHelper. The public update methods touch the bound view fields, so they should
 * only be called while the fragment's view exists.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lib2.others.PicassoRoundTransform;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.HomeMenuFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;

@Presenter(HomeMenuFragmentPresenter.class)
public class HomeMenuFragment extends AppBaseFragment<HomeMenuFragmentPresenter> {

    @Bind(R.id.layout_room)
    ViewGroup mLayoutRoom;

    @Bind(R.id.layout_member)
    ViewGroup mLayoutMember;

    @Bind(R.id.layout_help)
    ViewGroup mLayoutHelp;

    @Bind(R.id.tv_btn_login)
    TextView mTvLogin;

    @Bind(R.id.tv_name)
    TextView mTvName;

    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;

    public static HomeMenuFragment getInstance() {
        return new HomeMenuFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // from a container.
        return inflater.inflate(R.layout.fragment_home_menu, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        updateMenu();

    }

    @Override
    protected View getStatusbarOffsetView(View view) {
        return view.findViewById(R.id.root_layout);
    }

    public void onLogEvent(boolean isLogin) {
        mTvLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        mTvName.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        String path = getPresenter().getAvatar();
        if (isLogin) {
            mTvName.setText(getPresenter().getUserName());
            // A null or empty path skips the image load and shows the no-login icon directly.
            if (TextUtils.isEmpty(path)) {
                mIvAvatar.setImageResource(R.mipmap.icon_no_login);
            } else {
                // The no-login icon serves both as placeholder while the image loads and as
                // fallback if loading fails, so the view shows it until the rounded avatar
                // arrives.
                PicassoHelper.load(path)
                        .transform(new PicassoRoundTransform(path))
                        .error(R.mipmap.icon_no_login)
                        .placeholder(R.mipmap.icon_no_login)
                        .into(mIvAvatar);
            }
        } else {
            mIvAvatar.setImageResource(R.mipmap.icon_no_login);
        }
    }

    public void updateMenu() {
        // All three rows share one visibility value, so they are either all shown or all hidden.
        int vis = View.GONE;
        if (UserManager.INSTANCE.isAdmin()) {
            vis = View.VISIBLE;
        }

        mLayoutMember.setVisibility(vis);
        mLayoutRoom.setVisibility(vis);
        mLayoutHelp.setVisibility(vis);
    }

    public View getViewRoot() {
        return mViewRoot;
    }

    /**
     * Callers asking for the debug view get the help row itself, which updateMenu hides for
     * non-admins.
     */
    public View getDebugView() {
        return mLayoutHelp;
    }

    public void setBitmap(Bitmap bitmap) {
        mIvAvatar.setImageBitmap(bitmap);
    }
}
