/*
 * Shows the set-top-box remote during scene editing and hands each button layout to the presenter
 * under a numeric key code. The presenter then marks buttons through updateState and writes
 * prompts through setHint, so the views must be bound before initView registers them. getInstance
 * stores device_sn. comeFrom is read from the same bundle, but getInstance does not put it, so it
 * stays 0 unless a caller adds it.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditSTBRemoteFragmentPresenter;

@Presenter(CustomSceneEditSTBRemoteFragmentPresenter.class)
public class CustomSceneEditSTBRemoteFragment extends AppBaseFragment<CustomSceneEditSTBRemoteFragmentPresenter> {

    @Bind(R.id.tv_hint)
    TextView tvHint;

    @Bind(R.id.layout_on_off)
    LinearLayout layoutOnOff;
    @Bind(R.id.layout_mute)
    LinearLayout layoutMute;
    @Bind(R.id.layout_channel_up)
    FrameLayout layoutChannelUp;
    @Bind(R.id.layout_channel_down)
    FrameLayout layoutChannelDown;
    @Bind(R.id.layout_volume_up)
    FrameLayout layoutVolumeUp;
    @Bind(R.id.layout_volume_down)
    FrameLayout layoutVolumeDown;
    @Bind(R.id.layout_menu)
    LinearLayout layoutMenu;
    @Bind(R.id.layout_signal)
    LinearLayout layoutSignal;
    @Bind(R.id.layout_back)
    LinearLayout layoutBack;
    @Bind(R.id.layout_ok)
    FrameLayout layoutOk;
    @Bind(R.id.layout_up)
    FrameLayout layoutUp;
    @Bind(R.id.layout_down)
    FrameLayout layoutDown;
    @Bind(R.id.layout_left)
    FrameLayout layoutLeft;
    @Bind(R.id.layout_right)
    FrameLayout layoutRight;

    /**
     * Copied from the comeFrom argument in initView and only returned by getComeFrom.
     */
    private int comeFrom;

    public static CustomSceneEditSTBRemoteFragment getInstance(String sn) {
        CustomSceneEditSTBRemoteFragment fragment = new CustomSceneEditSTBRemoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_tv_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // key codes of the set-top box remote buttons
        getPresenter().addLayoutKeyToMap(21, layoutOnOff);
        // Codes run from 21 to 34, one per button, and each call pairs a code with its layout.
        // Changing a number changes which button that code refers to.
        getPresenter().addLayoutKeyToMap(22, layoutMute);
        getPresenter().addLayoutKeyToMap(23, layoutMenu);
        getPresenter().addLayoutKeyToMap(24, layoutSignal);
        getPresenter().addLayoutKeyToMap(25, layoutBack);
        getPresenter().addLayoutKeyToMap(26, layoutChannelUp);
        getPresenter().addLayoutKeyToMap(27, layoutChannelDown);
        getPresenter().addLayoutKeyToMap(28, layoutVolumeUp);
        getPresenter().addLayoutKeyToMap(29, layoutVolumeDown);
        getPresenter().addLayoutKeyToMap(30, layoutUp);
        getPresenter().addLayoutKeyToMap(31, layoutLeft);
        getPresenter().addLayoutKeyToMap(32, layoutDown);
        getPresenter().addLayoutKeyToMap(33, layoutRight);
        getPresenter().addLayoutKeyToMap(34, layoutOk);
        comeFrom = getArguments().getInt("comeFrom");
    }

    public int getComeFrom() {
        return comeFrom;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.stb_remote_control);
    }

    @Override
    protected boolean showTitleLeft() {
        // Forces the left title button to show, so the screen can be left through it.
        return true;
    }

    @Override
    public boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        // Reports the click as handled only while the activity is still attached and not finishing
        // after the back press.
        return getActivity() == null || getActivity().isFinishing() ? false : true;
    }

    public void updateState(ViewGroup layout, boolean selected) {
        // Selection is set on each direct child rather than on the layout itself, so state-based
        // drawables on the children react. For a layout with two children, both change.
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            layout.getChildAt(i).setSelected(selected);
        }
    }

    public void setHint(String text) {
        // Replaces any previous hint text.
        tvHint.setText(text);
    }

}
