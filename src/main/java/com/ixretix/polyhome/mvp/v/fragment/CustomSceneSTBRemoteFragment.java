/*
 * Shows a set-top-box remote control page for a custom scene. initView hands each button layout of
 * the inflated remote layout to the presenter under a numeric key, so the presenter can refer to a
 * button by that number. updateState and setHint are the public hooks for changing a button
 * group's selected look and the hint text. getInstance stores a device serial in the arguments,
 * while initView reads an integer comeFrom from them and getComeFrom exposes it.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneSTBRemoteFragmentPresenter;

@Presenter(CustomSceneSTBRemoteFragmentPresenter.class)
public class CustomSceneSTBRemoteFragment extends AppBaseFragment<CustomSceneSTBRemoteFragmentPresenter> {

    /**
     * Read once in initView from the arguments; it stays 0 until then.
     */
    private int comeFrom;

    /**
     * Only device_sn is put into the arguments here, so a fragment built this way has no comeFrom
     * entry and initView will read 0 for it.
     */
    public static CustomSceneSTBRemoteFragment getInstance(String deviceSn) {
        CustomSceneSTBRemoteFragment fragment = new CustomSceneSTBRemoteFragment();
        Bundle args = new Bundle();
        args.putString("device_sn", deviceSn);
        fragment.setArguments(args);
        return fragment;
    }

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


    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates the same layout resource as CustomSceneTvRemoteControlFragment, so both screens
        // share identical view ids and the same set of bound fields.
        return inflater.inflate(R.layout.fragment_custom_scene_tv_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Keys run from 21 to 34, each 20 above the key the TV remote fragment gives the same
        // button: on/off is 1 there and 21 here. After 29 the order is up, left, down, right, ok,
        // so the number, not the field order, decides which button a key means. The fields must
        // already be bound here, or null layouts are handed over.
        getPresenter().addLayoutKeyToMap(21, layoutOnOff);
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
        Bundle args = getArguments();
        // Bundle.getInt returns 0 when the key is absent, so any caller wanting another value must
        // add comeFrom to the arguments itself.
        comeFrom = args.getInt("comeFrom");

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
        return true;
    }

    @Override
    public boolean onTitleLeftClick() {
        // Back handling is delegated to the activity first. The return value is true only when an
        // activity is still attached and not finishing, that is, when the back press did not close
        // it.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Only direct children change, not deeper descendants; an empty group leaves nothing changed.
     * Passing false undoes an earlier true.
     */
    public void updateState(ViewGroup viewGroup, boolean selected) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setSelected(selected);
        }
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }

}
