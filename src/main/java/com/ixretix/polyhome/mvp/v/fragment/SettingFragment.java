/*
 * Builds the personal settings screen. The name, password and family rows get a shared style, and
 * whether the family and unbind-host rows appear depends on admin status, whether a family exists
 * and whether a binding exists. A switch stops and resumes JPush and also updates its label. The
 * app version is shown with a suffix, and the host version is filled in later. The presenter
 * drives the public methods: setLayoutFamilyName, flushNickName, showUpdateDialog, hostVersionInfo
 * and showBindLayout.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.manager.BPluginManager;
import com.ixretix.polyhome.mvp.p.fragment.SettingFragmentPresenter;
import com.ixretix.polyhome.updateapk.DownloadApkService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.widget.PolyHorizontalView;
import com.ixretix.polyhome.widget.SwitchButton;

@Presenter(SettingFragmentPresenter.class)
public class SettingFragment extends AppBaseFragment<SettingFragmentPresenter> {

    public static SettingFragment getInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    /**
     * While this is false, initDebugLayout always hides the debug row.
     */
    public static final boolean SHOW_DEBUG_LAYOUT = false;
    private static final String DEBUG = "_d";
    /**
     * Appended to the app version in initView, e.g. version 2.1.0 is shown as 2.1.0_r.
     */
    private static final String RELEASE = "_r";

    @Bind(R.id.layout_name)
    PolyHorizontalView mLayoutName;
    @Bind(R.id.layout_modify_password)
    PolyHorizontalView mLayoutModifyPassword;
    @Bind(R.id.layout_modify_family_name)
    PolyHorizontalView mLayoutModifyFamilyName;
    @Bind(R.id.layout_delete_family)
    ViewGroup mLayoutDeleteFamily;
    @Bind(R.id.layout_unbind_host)
    ViewGroup mLayoutUnbindHost;
    @Bind(R.id.layout_debug_info)
    ViewGroup mLayoutDebugInfo;
    @Bind(R.id.sb_push)
    SwitchButton mSbPush;
    @Bind(R.id.tv_push)
    TextView mTvPush;
    @Bind(R.id.btn_logout)
    View mBtnLogout;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tv_host_version)
    TextView tv_host_version;


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The listener is set up first, so the push switch and its label match JPush's state
        // before the other rows are filled.
        initListener();
        setLayoutInfo(mLayoutName, getPresenter().getUserName());
        setLayoutInfo(mLayoutModifyPassword, getString(R.string.password_and_username));
        setLayoutFamilyName();
        // When BPluginManager reports isBplugin, the logout button is removed from the layout.
        if (BPluginManager.getInstance().isBplugin()) {
            mBtnLogout.setVisibility(View.GONE);
        }
        initDebugLayout();

        tv_version.setText(AppUtils.getAppVersion() + RELEASE);
    }

    private void initDebugLayout() {
        mLayoutDebugInfo.setVisibility(SHOW_DEBUG_LAYOUT ? View.VISIBLE : View.GONE);
    }

    /**
     * Both the modify-name row and the delete-family row need the current family to exist and the
     * user to be an admin. The unbind-host row needs a binding and admin status, whether or not a
     * family exists. For example, an admin with a binding but no family sees only the unbind row.
     */
    public void setLayoutFamilyName() {
        boolean exist = getPresenter().currentFamilyExist();
        boolean isAdmin = UserManager.INSTANCE.isAdmin();
        boolean available = exist && isAdmin;

        // The text is only refreshed when the rows will be shown, so hidden rows keep whatever
        // they last displayed.
        if (available) {
            setLayoutInfo(mLayoutModifyFamilyName, getPresenter().getFamilyName());
        }

        int visibility = available ? View.VISIBLE : View.GONE;
        mLayoutModifyFamilyName.setVisibility(visibility);
        mLayoutDeleteFamily.setVisibility(visibility);

        boolean showBind = UserManager.INSTANCE.hasBinding() && isAdmin;
        showBindLayout(showBind);
    }

    public PolyHorizontalView getLayoutModifyFamilyName() {
        return mLayoutModifyFamilyName;
    }

    /**
     * Gives a row the common look: text size 14, the grey 95a1ad colour, no left padding and a
     * right arrow icon. The style is applied again on every call, including nickname updates.
     */
    private void setLayoutInfo(PolyHorizontalView pho, String txt) {
        pho.setText(txt);
        pho.setTextSize(14);
        pho.setTextColor(ResourceUtils.getColorResource(R.color.color_95a1ad));
        pho.setPaddingLeft(0);
        pho.setRightIcon(R.mipmap.icon_right_arrow);
    }

    @Override
    public String getTitle() {
        return getString(R.string.personal_setting);
    }

    public TextView getTv_host_version() {
        return tv_host_version;
    }

    /**
     * 显示解绑定
     * @param isShow
     */
    public void showBindLayout(boolean isShow) {
        if (mLayoutUnbindHost != null){
            mLayoutUnbindHost.setVisibility(isShow ? View.VISIBLE :View.GONE);
        }

    }

    public void flushNickName(String nickName) {
        setLayoutInfo(mLayoutName, nickName);
    }

    private void initListener() {
        // isPushStopped returns true when the service is stopped, so the switch starts at its
        // negation.
        boolean pushStopped = JPushInterface.isPushStopped(getActivity().getApplicationContext());//true 状态为停止服务
        method(!pushStopped);

        mSbPush.setOnCheckedChangeListener((view, isChecked) -> {
            method(isChecked);


        });
    }

    /**
     * Sets the switch, the label colour and the label text together, then resumes or stops JPush
     * to match. On the first call from initListener no change listener is attached yet, so the
     * setChecked call does not call back into this method.
     */
    private void method(boolean isChecked) {
        if (isChecked) {
            mSbPush.setChecked(true);
            mTvPush.setTextColor(ResourceUtils.getColorResource(R.color.color_37a991));
            JPushInterface.resumePush(getActivity().getApplicationContext());
            mTvPush.setText(getString(R.string.open_push_service));
        } else {
            mSbPush.setChecked(false);
            mTvPush.setTextColor(ResourceUtils.getColorResource(R.color.color_8ca3b9));
            mTvPush.setText(getString(R.string.close_push_service));

            JPushInterface.stopPush(getActivity().getApplicationContext());
        }
    }

    /**
     * The title and message are built from strings, with versionCode appended to the message, e.g.
     * 42 gives the found-new-version text followed by 42. The positive button starts
     * DownloadApkService and passes the URL as the "downloadUrl" extra, while the negative button
     * only closes the dialog.
     */
    public void showUpdateDialog(int versionCode, String downloadUrl) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.fragment_setting_found_new_version_is_update))
                .setMessage(getString(R.string.fragment_setting_found_new_version) + versionCode)
                .setPositiveButton(getString(R.string.fragment_setting_updating), (dialog, which) -> {
                    /*下载apk*/
                    Intent autoDownloadIntent = new Intent(getActivity(), DownloadApkService.class);
                    autoDownloadIntent.putExtra("downloadUrl", downloadUrl);
                    getActivity().startService(autoDownloadIntent);
                })
                .setNegativeButton(getString(R.string.fragment_setting_delay_update), null).show();
    }

    /**
     * Writes the presenter's host version string directly into the field, with no null check.
     */
    public void hostVersionInfo(String dataStr) {
        tv_host_version.setText(dataStr);
    }

}
