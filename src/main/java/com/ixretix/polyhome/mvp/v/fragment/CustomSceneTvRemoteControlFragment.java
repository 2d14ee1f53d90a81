/*
 * Shows a TV remote control page for a custom scene. After inflation, initView registers each
 * button layout with the presenter under a numeric key from 1 to 14, then reads comeFrom from the
 * arguments. updateState sets the selected state of a group's direct children. setHint writes the
 * hint text. The title, the left title action and the back handling are supplied to the base
 * fragment through overrides.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneTvRemoteControlFragmentPresenter;

@Presenter(CustomSceneTvRemoteControlFragmentPresenter.class)
public class CustomSceneTvRemoteControlFragment extends AppBaseFragment<CustomSceneTvRemoteControlFragmentPresenter> {

    /**
     * Holds the arguments' comeFrom value after initView; it is 0 before initView runs or when the
     * key is missing.
     */
    private int comeFrom;

    /**
     * Puts only the device serial into a new Bundle; comeFrom is not set here, so it reads as 0
     * unless the caller adds it to the arguments afterwards.
     */
    public static CustomSceneTvRemoteControlFragment getInstance(String deviceSn) {
        CustomSceneTvRemoteControlFragment fragment = new CustomSceneTvRemoteControlFragment();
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
        // Shares this layout with CustomSceneSTBRemoteFragment; the two differ in the key numbers
        // they register and in their titles.
        return inflater.inflate(R.layout.fragment_custom_scene_tv_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Keys 1 to 14 map to buttons in this order: on/off, mute, menu, signal, back, channel up
        // and down, volume up and down, then up, left, down, right, ok. For example, key 11 is the
        // left layout and key 14 is ok. The STB fragment uses the same order shifted by 20.
        getPresenter().addLayoutKeyToMap(1, layoutOnOff);
        getPresenter().addLayoutKeyToMap(2, layoutMute);
        getPresenter().addLayoutKeyToMap(3, layoutMenu);
        getPresenter().addLayoutKeyToMap(4, layoutSignal);
        getPresenter().addLayoutKeyToMap(5, layoutBack);
        getPresenter().addLayoutKeyToMap(6, layoutChannelUp);
        getPresenter().addLayoutKeyToMap(7, layoutChannelDown);
        getPresenter().addLayoutKeyToMap(8, layoutVolumeUp);
        getPresenter().addLayoutKeyToMap(9, layoutVolumeDown);
        getPresenter().addLayoutKeyToMap(10, layoutUp);
        getPresenter().addLayoutKeyToMap(11, layoutLeft);
        getPresenter().addLayoutKeyToMap(12, layoutDown);
        getPresenter().addLayoutKeyToMap(13, layoutRight);
        getPresenter().addLayoutKeyToMap(14, layoutOk);
        Bundle args = getArguments();
        // getInt yields 0 when comeFrom is absent, so a fragment created through getInstance alone
        // reports 0 from getComeFrom.
        comeFrom = args.getInt("comeFrom");

    }

    public int getComeFrom() {
        return comeFrom;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.tv_remote_control);
    }

    @Override
    protected boolean showTitleLeft() {
        return true;
    }

    @Override
    public boolean onTitleLeftClick() {
        // The activity handles back first. The method then returns true only if an activity is
        // still attached and is not finishing.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Only immediate children are touched, so a button whose icon sits deeper in nested groups
     * will not change. A group with no children is left as is.
     */
    public void updateState(ViewGroup viewGroup, boolean selected) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setSelected(selected);
        }
    }

    /**
     * tvHint is set only while the view is bound; after unbind it is null.
     */
    public void setHint(String hint) {
        tvHint.setText(hint);
    }

}
