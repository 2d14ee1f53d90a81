/*
 * Screen where the user enters the password for a chosen Wi-Fi network. The caller's bundle
 * becomes the arguments unchanged, and the name label is filled from outside through
 * setTv_wifi_name. getWifiPass hands back the typed text, and the title's back action forwards to
 * the activity's back press.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.DongHuaWifiListPasswordFragmentPresenter;

@Presenter(DongHuaWifiListPasswordFragmentPresenter.class)
public class DongHuaWifiListPasswordFragment extends AppBaseFragment<DongHuaWifiListPasswordFragmentPresenter> {
    @Bind(R.id.tv_wifi_name)
    TextView tv_wifi_name;
    @Bind(R.id.et_wifi_password)
    EditText et_wifi_password;

    public static DongHuaWifiListPasswordFragment getInstance(Bundle bundle) {
        DongHuaWifiListPasswordFragment fragment = new DongHuaWifiListPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dong_hua_wifi_list_password, null);
    }

    /**
     * Nothing is set up here; the name label stays as the layout defines it until setTv_wifi_name
     * is called.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getString(R.string.donghua_wifi_password_input);
    }

    @Override
    public boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().onBackPressed();

        return true;
    }

    public String getWifiPass() {
        // Returns the text exactly as typed, without trimming, and an empty string when nothing is
        // entered.
        return et_wifi_password.getText().toString();
    }

    public void setTv_wifi_name(String name) {
        tv_wifi_name.setText(name);
    }
}
