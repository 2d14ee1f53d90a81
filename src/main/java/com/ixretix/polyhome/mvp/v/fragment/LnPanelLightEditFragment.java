/*
 * Shows a light-panel device's details for editing: name, room and serial-number rows plus a fixed
 * light icon. getInstance packs serial, way, name and product name into the fragment arguments
 * under fixed string keys. The presenter fills the rows through the setters and supplies the
 * title. Views are looked up by hand in inflateView, so they exist before initView labels the left
 * side of each row.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LnPanelLightEditFragmentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.PolyHorizontal2View;

@Presenter(LnPanelLightEditFragmentPresenter.class)
public class LnPanelLightEditFragment extends AppBaseFragment<LnPanelLightEditFragmentPresenter> {

    PolyHorizontal2View mLayoutName;
    PolyHorizontal2View mLayoutRoom;
    PolyHorizontal2View mLayoutDeviceSn;
    ImageView mIvDevice;
    TextView mBtnDeleteDevice;

    public static LnPanelLightEditFragment getInstance(String deviceSn, String deviceWay, String deviceName, String productName) {
        LnPanelLightEditFragment fragment = new LnPanelLightEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", deviceSn);
        bundle.putString("device_way", deviceWay);
        bundle.putString("device_name", deviceName);
        bundle.putString("device_product_name", productName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_device_edit, null);
        mLayoutName = (PolyHorizontal2View) view.findViewById(R.id.layout_name);
        mLayoutRoom = (PolyHorizontal2View) view.findViewById(R.id.layout_room);
        mLayoutDeviceSn = (PolyHorizontal2View) view.findViewById(R.id.layout_devicesn);
        mIvDevice = ((ImageView) view.findViewById(R.id.iv_device));
        mBtnDeleteDevice = ((TextView) view.findViewById(R.id.btn_delete_device));
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The device image is always the generic light icon, whatever device was passed in.
        PicassoHelper.load(R.mipmap.icon_device_light).into(mIvDevice);
        mLayoutName.setLeftText(getString(R.string.device_name));
        mLayoutRoom.setLeftText(getString(R.string.current_room));
        mLayoutDeviceSn.setLeftText(getString(R.string.device_sn));
    }

    @Override
    public String getTitle() {
        return getPresenter().getDeviceName();
    }

    /**
     * Rewrites the text of the title bar found under mViewRoot, so a rename shows without
     * rebuilding the page.
     */
    public void updateTitle(String title) {
        TitleHelper.setTitleText(mViewRoot, title);
    }

    public void setRoomName(String name) {
        mLayoutRoom.setRightText(name);
    }

    /**
     * Keeps the name row and the title bar in step; setting only the row would leave the old title
     * showing.
     */
    public void setDeviceName(String deviceName) {
        mLayoutName.setRightText(deviceName);
        updateTitle(deviceName);
    }

    public void setDeviceSn(String deviceSn) {
        mLayoutDeviceSn.setRightText(deviceSn);
    }
}
