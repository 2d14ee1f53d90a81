/*
 * Shows a debug screen with a text block and two editable fields for channel and network number.
 * The text block lists the camera account, the device serial, the network mode and the host IP.
 * initView calls update(null) so the text appears before any attribute data arrives. Later calls
 * with a DongleAttrEntity also fill the two fields. getChannel and getNetNumber return whatever
 * the user has typed into them.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DongleAttrEntity;
import com.ixretix.polyhome.manager.JxjInfoManager;
import com.ixretix.polyhome.mvp.p.activity.DebugInfoActivityPresenter;
import com.ixretix.polyhome.net.PolyTcpUdpConfig;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.utils.DeviceTailIdUtil;
import com.ixretix.polyhome.utils.HostIpHelper;

@Presenter(DebugInfoActivityPresenter.class)
public class DebugInfoActivity extends AppBaseActivity<DebugInfoActivityPresenter> {

    @Bind(R.id.tv_info)
    TextView mTvContent;
    @Bind(R.id.et_channel)
    EditText mEtChannel;
    @Bind(R.id.et_netnumber)
    EditText mEtNetNumber;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_debug_info);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        update(null);
    }

    /**
     * Rebuilds the whole text on every call, reading the current account, serial, mode and IP each
     * time. The two edit fields are left untouched when attr or its data is null.
     */
    public void update(DongleAttrEntity attr) {
        StringBuilder sb = new StringBuilder();
        if (attr != null && attr.getData() != null) {
            DongleAttrEntity.DataEntity entity = attr.getData();
            mEtChannel.setText(entity.getChannel());
            // The cursor is moved to the end only for a non-null value, because calling length()
            // on null would throw.
            if (entity.getChannel() != null)
                mEtChannel.setSelection(entity.getChannel().length());
            mEtNetNumber.setText(entity.getNetnumaber());
            if (entity.getNetnumaber() != null)
                mEtNetNumber.setSelection(entity.getNetnumaber().length());
        }
        sb.append(getString(R.string.debug_camera_info));
        sb.append(getString(R.string.debug_camera_info_detal));
        sb.append(getString(R.string.debug_camera_account)).append(JxjInfoManager.getInstance().getUserName()).append(" \n");
        sb.append(getString(R.string.debug_camera_password)).append(JxjInfoManager.getInstance().getPassword()).append(" \n");
        sb.append("\n");

        sb.append("序列号:").append(DeviceTailIdUtil.getClientTailId()).append("\n");
        sb.append("\n");

        sb.append(getString(R.string.debug_network_info));
        sb.append(getString(R.string.debug_network_type));
        // The same static mode flag picks both the network type label here and the IP source
        // below, so the two lines always agree.
        if (NetDispatcher.sIsLocalMode)
            sb.append(getString(R.string.debug_network_type_local)).append("\n");
        else sb.append(getString(R.string.debug_network_type_cloud)).append("\n");

        String ip;
        // In local mode the family host IP from HostIpHelper is shown; otherwise the configured
        // cloud server address is shown.
        if (NetDispatcher.sIsLocalMode)
            ip = HostIpHelper.getInstance().getFamilyHostIp();
        else ip = PolyTcpUdpConfig.sCloudServer;

        sb.append(getString(R.string.debug_host_IP)).append(ip).append("\n");
        mTvContent.setText(sb.toString());
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is closed before the default back handling, so it does not stay open
        // after the screen is left.
        KeyboardUtils.closeKeyboard(mViewRoot);
        super.onBackPressed();
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.debug_info);
    }

    /**
     * Returns the field's current text, which is an empty string when nothing has been entered.
     */
    public String getChannel() {
        return mEtChannel.getText().toString();
    }

    public String getNetNumber() {
        return mEtNetNumber.getText().toString();
    }
}
