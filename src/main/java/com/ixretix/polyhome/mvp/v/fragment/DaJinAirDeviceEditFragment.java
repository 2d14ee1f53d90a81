/*
 * Shows an edit page for a DaJin air device, with rows for the current name and inner address and
 * a device image. The title comes from the presenter's getName. setmLayoutName and setInnerAddr
 * fill the rows, each setting both the row's label and its right-side value.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.DaJinAirDeviceEditFragmentPresenter;
import com.ixretix.polyhome.widget.PolyHorizontal2View;

@Presenter(DaJinAirDeviceEditFragmentPresenter.class)
public class DaJinAirDeviceEditFragment extends AppBaseFragment<DaJinAirDeviceEditFragmentPresenter> {

    /**
     * The given bundle becomes the fragment's arguments as passed; no keys are added, so the
     * caller supplies everything the screen needs.
     */
    public static DaJinAirDeviceEditFragment getInstance(Bundle bundle) {
        DaJinAirDeviceEditFragment fragment = new DaJinAirDeviceEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.layout_name)
    PolyHorizontal2View mLayoutName;
    @Bind(R.id.layout_inneraddr)
    PolyHorizontal2View layout_inneraddr;
    @Bind(R.id.iv_device)
    ImageView mIvDevice;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_da_jin_air_device_edit, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The image is the switch icon loaded through PicassoHelper, whatever device is shown.
        PicassoHelper.load(R.mipmap.icon_switch).into(mIvDevice);
    }

    /**
     * The label is filled from a string resource on each call, so getString requires the fragment
     * to be attached to a context.
     */
    public void setmLayoutName(String name) {
        mLayoutName.setRightText(name);
        mLayoutName.setText(getString(R.string.da_ikin_edit_current_name_title));

    }

    /**
     * Besides the value and label, this row also calls setRightIcon with 0; the name row does not.
     */
    public void setInnerAddr(String innerAddr) {
        layout_inneraddr.setRightText(innerAddr);
        layout_inneraddr.setText(getString(R.string.da_ikin_edit_current_addr_title));
        layout_inneraddr.setRightIcon(0);
    }

    @Override
    public String getTitle() {
        // The title is whatever the presenter returns when asked, so it reflects the presenter's
        // state at that moment.
        return getPresenter().getName();
    }
}
