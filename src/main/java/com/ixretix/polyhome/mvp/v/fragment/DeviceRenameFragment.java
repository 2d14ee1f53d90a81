/*
 * A rename screen: its text field starts with the presenter's device name, with the cursor at the
 * end and the soft keyboard raised. The static factory stores the device details as arguments
 * under string keys, so any reader must use the same keys, such as "key_device_sn" for the serial.
 * The title bar shows only the right button, and pressing it runs the activity's back action.
 * getDeviceName returns whatever text the user has typed.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.DeviceRenameFragmentPresenter;

@Presenter(DeviceRenameFragmentPresenter.class)
public class DeviceRenameFragment extends AppBaseFragment<DeviceRenameFragmentPresenter> {

    @Bind(R.id.et_family_name)
    EditText mEtName;

    public static DeviceRenameFragment getInstance(String device_sn, String way, String deviceName, String roomid, boolean isCamera, String productName, String inneraddr) {
        DeviceRenameFragment fragment = new DeviceRenameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_device_sn", device_sn);
        bundle.putString("device_way", way);
        bundle.putString("device_name", deviceName);
        bundle.putString("roomid", roomid);
        bundle.putBoolean("isCamera", isCamera);
        bundle.putString("productName", productName);
        bundle.putString("inneraddr", inneraddr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_rename, null);
    }

    @Override
    protected boolean showTitleLeft() {
        return false;
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.rename_device);
    }

    @Override
    public boolean onTitleRightClick() {
        // The back action runs first, then the base class's result is returned unchanged.
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtName.setText(getPresenter().getDeviceName());
        // Puts the cursor after the last character, so a five-letter name gives selection index 5
        // and typing appends.
        mEtName.setSelection(mEtName.getText().length());
        // Posted to the view's queue to run 80 ms later instead of straight away.
        mEtName.postDelayed(() -> KeyboardUtils.showKeyboard(mEtName), 80);
    }

    public String getDeviceName() {
        return mEtName.getText().toString();
    }
}
