/*
 * Shows one device's details (name, room, serial number, picture) and adjusts the delete and
 * camera-setup buttons. getInstance packs the device's identity into the arguments, which
 * DeviceEditFragmentPresenter reads back. The view fields are looked up by hand in inflateView, so
 * they are null until that method has run. The presenter then pushes values in through
 * setRoomName, setDeviceName and setDeviceSn.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.DeviceEditFragmentPresenter;
import com.ixretix.polyhome.utils.TcpDataHelper;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.PolyHorizontal2View;

@Presenter(DeviceEditFragmentPresenter.class)
public class DeviceEditFragment extends AppBaseFragment<DeviceEditFragmentPresenter> {

    /**
     * Every field below is assigned in inflateView from R.layout.fragment_device_edit.
     */
    PolyHorizontal2View mLayoutName;
    PolyHorizontal2View mLayoutRoom;
    PolyHorizontal2View mLayoutDeviceSn;
    ImageView mIvDevice;
    TextView mBtnDeleteDevice;
    TextView le_camera_setup;
    PolyHorizontal2View mLayoutProtocol;
    PolyHorizontal2View mLayoutInterfaceAddress;
    PolyHorizontal2View mLayoutType;


    public static DeviceEditFragment getInstance(String sn, String way, String deviceName, String productName, boolean isOnline, boolean isCamera) {
        DeviceEditFragment fragment = new DeviceEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", sn);
        bundle.putString("device_way", way);
        bundle.putString("device_name", deviceName);
        bundle.putString("device_product_name", productName);
        bundle.putBoolean("device_online_state", isOnline);
        // The isCamera flag is stored under the key "chn_index".
        bundle.putBoolean("chn_index", isCamera);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against a container here.
        View view = inflater.inflate(R.layout.fragment_device_edit, null);
        mLayoutName = (PolyHorizontal2View) view.findViewById(R.id.layout_name);
        mLayoutRoom = (PolyHorizontal2View) view.findViewById(R.id.layout_room);
        mLayoutDeviceSn = (PolyHorizontal2View) view.findViewById(R.id.layout_devicesn);
        mIvDevice = (ImageView) view.findViewById(R.id.iv_device);
        mBtnDeleteDevice = (TextView) view.findViewById(R.id.btn_delete_device);
        le_camera_setup = (TextView) view.findViewById(R.id.le_camera_setup);
        mLayoutProtocol = (PolyHorizontal2View) view.findViewById(R.id.layout_protocol);
        mLayoutInterfaceAddress = (PolyHorizontal2View) view.findViewById(R.id.layout_interface_address);
        mLayoutType = (PolyHorizontal2View) view.findViewById(R.id.layout_type);
        return view;
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        // Camera devices get a fixed large camera icon. Every other device gets the icon
        // TcpDataHelper picks from the presenter's list entity.
        if (getPresenter().isCamera()) {
            PicassoHelper.load(R.mipmap.icon_device_camera_big).into(mIvDevice);
        } else {
            PicassoHelper.load(TcpDataHelper.INSTANCE.getIconByProductName(getPresenter().createListEntity(), true, true)).into(mIvDevice);
        }
    }

    @Override
    public String getTitle() {
        return getPresenter().getDeviceName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLayoutName.setLeftText(getString(R.string.device_name));
        mLayoutRoom.setLeftText(getString(R.string.current_room));
        mLayoutDeviceSn.setLeftText(getString(R.string.device_sn));


        // When getChnIndex is true, a device that LeChengManager does not recognise by its serial
        // number loses the delete button. When the flag is false, both buttons keep the visibility
        // set in the layout.
        if (getPresenter().getChnIndex()) {

            if (!LeChengManager.getInstance().isLeChengDevice(getPresenter().getSn())) {
                mBtnDeleteDevice.setVisibility(View.GONE);
            }
        }
        // Same flag and check as above, with the opposite result. A LeCheng device keeps the
        // delete button and also shows the camera setup entry.
        if (getPresenter().getChnIndex()) {

            if (LeChengManager.getInstance().isLeChengDevice(getPresenter().getSn())) {
                le_camera_setup.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateTitle(String deviceName) {
        // mViewRoot comes from the base fragment and must hold the inflated root, so the title
        // text can be found inside it.
        TitleHelper.setTitleText(mViewRoot, deviceName);
    }

    public void setRoomName(String roomName) {
        mLayoutRoom.setRightText(roomName);
    }

    public void setDeviceName(String deviceName) {
        // A device name change is shown both in the name row and in the screen title.
        mLayoutName.setRightText(deviceName);
        updateTitle(deviceName);
    }

    public void setDeviceSn(String deviceSn) {
        mLayoutDeviceSn.setRightText(deviceSn);
    }
}
