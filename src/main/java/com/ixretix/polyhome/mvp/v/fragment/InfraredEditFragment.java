/*
 * Rename screen for an infrared device. getInstance packs the serial, way, name, product name and
 * position into the arguments. initView prefills the input with the presenter's device name and
 * opens the keyboard. The title bar hides its left action and shows a right action that goes back,
 * and getDeviceName returns whatever text is currently typed.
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
import com.ixretix.polyhome.mvp.p.fragment.InfraredEditFragmentPresenter;

@Presenter(InfraredEditFragmentPresenter.class)
public class InfraredEditFragment extends AppBaseFragment<InfraredEditFragmentPresenter> {
    @Bind(R.id.et_family_name)
    EditText mEtName;

    public static InfraredEditFragment getInstance(String computeSn, String way, String name, String productName, String position) {
        InfraredEditFragment fragment = new InfraredEditFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", computeSn);
        bundle.putString("device_way", way);
        bundle.putString("device_name", name);
        bundle.putString("device_product_name", productName);
        bundle.putString("device_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_rename, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtName.setText(getPresenter().getDeviceName());
        // Puts the cursor after the prefilled text, so typing appends: a six-character name gives
        // index 6.
        mEtName.setSelection(mEtName.getText().length());
        // The 80 ms delay means the keyboard is requested only after initView has returned.
        mEtName.postDelayed(() -> KeyboardUtils.showKeyboard(mEtName), 80L);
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
        // Back navigation is requested before the base handler runs, and the base handler's result
        // is what gets returned.
        getActivity().onBackPressed();
        return super.onTitleRightClick();
    }

    public String getDeviceName() {
        return mEtName.getText().toString();
    }
}
