/*
 * Turns a tap on open, close or stop into a state string. control then builds the device record,
 * vibrates, has the model send the generated command and updates the curtain state on screen.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixretix.corelib.utils.system.VibrateUtil;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.mvp.m.CurtainDetailFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.CurtainDetailFragment;
import com.ixretix.polyhome.utils.TcpDataHelper;

import butterknife.OnClick;

/**
 * Curtain: open, close and stop each send the state to the host (ControlDevCmd), which the
 * screen shows as the curtain's movement.
 */
public class CurtainDetailFragmentPresenter extends AppBaseFragmentPresenter<CurtainDetailFragment> {

    private CurtainDetailFragmentModel mModel = new CurtainDetailFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    public String getTitle() {
        return mModel.getTitle();
    }

    @Nullable
    @OnClick({R.id.iv_open, R.id.iv_close, R.id.iv_stop})
    public void onClick(View view) {
        String state;
        // Anything that is not open or close falls to stop, so the stop button needs no case of
        // its own.
        switch (view.getId()) {
            case R.id.iv_open:
                state = TcpDataHelper.STATE_OPEN;
                break;
            case R.id.iv_close:
                state = TcpDataHelper.STATE_CLOSE;
                break;
            default:
                state = TcpDataHelper.STATE_STOP;
                break;
        }
        control(state);
    }

    /**
     * Public, so a caller can send a state without a button tap; it takes the same path as a
     * click.
     */
    public void control(String state) {
        DeviceListEntity.DataEntity.ListEntity data = mModel.getData();
        if (data == null) {
            // Not in the device list (yet): the curtain is addressed by its sn and way alone.
            data = new DeviceListEntity.DataEntity.ListEntity();
            data.setSn(mModel.getSn());
            data.setWay(mModel.getWay());
            data.setProductname(TcpDataHelper.PRODUCTNAME_CURTAIN);
        }
        VibrateUtil.vibrate(40L);
        mModel.sendData(TcpDataHelper.INSTANCE.generate(data, state));
        // The view shows the requested state, not one confirmed by the host.
        getView().setCurtainState(state);
    }
}
