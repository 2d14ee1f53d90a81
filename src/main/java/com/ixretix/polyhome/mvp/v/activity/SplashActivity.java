package com.ixretix.polyhome.mvp.v.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.SplashActivityPresenter;
import com.ixretix.polyhome.updateapk.DownloadApkService;

/**
 * The launcher: the app's name while the update check runs, then the home screen (logged in) or
 * the login screen. A newer version is offered first; either answer goes on.
 */
@Presenter(SplashActivityPresenter.class)
public class SplashActivity extends AppBaseActivity<SplashActivityPresenter> {

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        name.setBackgroundColor(ResourceUtils.getColorResource(R.color.color_37a991));
        return name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    public void showUpdateDialog(int versionCode, String downloadUrl) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.fragment_setting_found_new_version_is_update))
                .setMessage(getString(R.string.fragment_setting_found_new_version) + versionCode)
                .setPositiveButton(getString(R.string.fragment_setting_updating), (dialog, which) -> {
                    Intent autoDownloadIntent = new Intent(this, DownloadApkService.class);
                    autoDownloadIntent.putExtra("downloadUrl", downloadUrl);
                    startService(autoDownloadIntent);
                })
                .setNegativeButton(getString(R.string.fragment_setting_delay_update), null)
                .setOnDismissListener(dialog -> getPresenter().goNext())
                .show();
    }

    @Override
    public void onBackPressed() {
        // Leaving the launcher before it goes on ends the app; nothing is opened later.
        getPresenter().cancel();
        super.onBackPressed();
    }
}
