package com.ixretix.polyhome.mvp.v.activity;

import com.ixretix.polyhome.Config;
import com.ixretix.polyhome.R;

/**
 * Shows a camera snapshot of the security records (extra "url"; a relative address is on
 * Config.sHost).
 */
public class CameraPhotoGraphRecordShowActivity extends WebViewActivity {

    @Override
    public String getLayoutTitle() {
        return getString(R.string.le_camera_zhuapai_record);
    }

    @Override
    public void onDataReceive(String content) {
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = "";
        }
        super.onDataReceive(url.startsWith("http://") || url.startsWith("https://") ? url : Config.sHost + url);
    }
}
