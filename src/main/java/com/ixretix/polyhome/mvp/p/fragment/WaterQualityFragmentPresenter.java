/*
 * Gives a water-quality screen its title from the model through getTitle. The TCP service
 * callbacks have empty bodies and signature returns null, so received data and disconnects leave
 * the screen unchanged.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;

import com.ixretix.polyhome.mvp.m.WaterQualityFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.WaterQualityFragment;
import com.ixretix.polyhome.service.TcpReceiveService;

public class WaterQualityFragmentPresenter extends AppBaseFragmentPresenter<WaterQualityFragment> implements TcpReceiveService.ITcpService{
    private WaterQualityFragmentModel mModel = new WaterQualityFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    /**
     * Delegates straight to the model on each call and caches nothing.
     */
    public String getTitle() {
        return mModel.getTitle();
    }

    @Override
    public void onTcpDataReceive(String ip, int port, String response) {

    }

    @Override
    public String signature() {
        return null;
    }

    @Override
    public void onTcpDisconnected(String ip, int port, Throwable e) {

    }
}
