/*
 * Shows a TV remote layout inside the custom-scene editing flow and hands its buttons to the
 * presenter. After inflation, initView registers each button container with the presenter under a
 * fixed integer key. The presenter can then change the screen through updateState and setHint.
 * getInstance stores the device serial in the arguments, while initView reads a separate comeFrom
 * value that getComeFrom exposes.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditTvRemoteControlFragmentPresenter;

@Presenter(CustomSceneEditTvRemoteControlFragmentPresenter.class)
public class CustomSceneEditTvRemoteControlFragment extends AppBaseFragment<CustomSceneEditTvRemoteControlFragmentPresenter> {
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

    private int comeFrom;

    /**
     * The arguments hold only device_sn. comeFrom, read later, therefore falls back to
     * Bundle.getInt's default of 0 unless a caller adds it.
     */
    public static CustomSceneEditTvRemoteControlFragment getInstance(String deviceSN) {
        CustomSceneEditTvRemoteControlFragment fragment = new CustomSceneEditTvRemoteControlFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", deviceSN);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_width and layout_height
        // attributes are not applied.
        return inflater.inflate(R.layout.fragment_custom_scene_tv_remote_control, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each integer is passed to the presenter together with its layout, and the numbering does
        // not follow field order: up is 10, left 11, down 12, right 13 and ok 14. Changing a
        // number changes the key the presenter receives for that button. The bound fields must
        // already be non-null here.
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

        // getArguments() is non-null for instances made by getInstance, and a missing comeFrom key
        // yields 0.
        comeFrom = getArguments().getInt("comeFrom");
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
        // The return value reports whether the activity is still alive after the back press. For
        // example, it is false once the press has finished the activity.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Only direct children are marked, so a view nested deeper keeps its selected state. With zero
     * children nothing changes.
     */
    public void updateState(ViewGroup layout, boolean isLearn) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            layout.getChildAt(i).setSelected(isLearn);
        }
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }
}
