/*
 * Shows the new-device screen, whose single row mLayoutNewCamera is styled in initView as a
 * 14-size grey text entry with a right arrow icon and no left padding. Pressing the title's left
 * button sends a FlushEvent and then a NewDeviceBackEvent on the shared RxBus before the base
 * class handles the click, so listeners elsewhere learn the screen is being left.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.ResourceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.FlushEvent;
import com.ixretix.polyhome.entity.event.NewDeviceBackEvent;
import com.ixretix.polyhome.mvp.p.fragment.NewDeviceFragmentPresenter;
import com.ixretix.polyhome.widget.PolyHorizontalView;

@Presenter(NewDeviceFragmentPresenter.class)
public class NewDeviceFragment extends AppBaseFragment<NewDeviceFragmentPresenter> {

    @Bind(R.id.layout_new_camera)
    PolyHorizontalView mLayoutNewCamera;

    public static NewDeviceFragment getInstance() {
        NewDeviceFragment fragment = new NewDeviceFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Passing a null root inflates the layout without attaching it to a parent or applying its
        // root layout parameters against one.
        View view = inflater.inflate(R.layout.fragment_new_device, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLayoutInfo(mLayoutNewCamera,getString(R.string.new_camera));
    }

    private void setLayoutInfo(PolyHorizontalView polyHorizontalView, String text) {
        polyHorizontalView.setText(text);
        polyHorizontalView.setTextSize(14);
        polyHorizontalView.setTextColor(ResourceUtils.getColorResource(R.color.color_95a1ad));
        polyHorizontalView.setPaddingLeft(0);
        polyHorizontalView.setRightIcon(R.mipmap.icon_right_arrow);
    }

    @Override
    public String getTitle() {
        return getString(R.string.new_device);
    }

    @Override
    protected boolean onTitleLeftClick() {
        RxBus.INSTANCE.send(new FlushEvent());
        RxBus.INSTANCE.send(new NewDeviceBackEvent());
        // The base handler's return value is passed through unchanged, after both events have been
        // sent.
        return super.onTitleLeftClick();
    }

}
