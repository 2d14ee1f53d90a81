/*
 * Renders the fresh-air touch panel: four open-mode tiles, four fan-level tiles, a fan on/off
 * SwitchButton with its details container, and a status line that reads running or waiting. The
 * presenter named in @Presenter supplies the title. Public getters hand out the switch and the
 * container, and getFrameLayout looks up a tile by resource id. updataOpenData and
 * updataFengDetailsData each select one tile of their group by index and mark the status running,
 * while initOpenAndFengStateData clears both groups and marks it waiting. The views are null until
 * binding, so each of these methods needs the layout bound.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.FreshAirTouchFragmentPresenter;
import com.ixretix.polyhome.widget.SwitchButton;

@Presenter(FreshAirTouchFragmentPresenter.class)
public class FreshAirTouchFragment extends AppBaseFragment<FreshAirTouchFragmentPresenter> {

    @Bind(R.id.air_touch_close)
    TextView air_touch_close;

    @Bind(R.id.air_touch_open_auto)
    FrameLayout air_touch_open_auto;
    @Bind(R.id.air_touch_open_manual)
    FrameLayout air_touch_open_manual;
    @Bind(R.id.air_touch_open_manual_antifreeze)
    FrameLayout air_touch_open_manual_antifreeze;
    @Bind(R.id.air_touch_open_manual_spring)
    FrameLayout air_touch_open_manual_spring;
    @Bind(R.id.air_touch_feng_state_switch_bt)
    SwitchButton air_touch_feng_state_switch_bt;

    @Bind(R.id.air_touch_feng_details_close)
    FrameLayout air_touch_feng_details_close;
    @Bind(R.id.air_touch_feng_details_low)
    FrameLayout air_touch_feng_details_low;
    @Bind(R.id.air_touch_feng_details_middle)
    FrameLayout air_touch_feng_details_middle;
    @Bind(R.id.air_touch_feng_details_high)
    FrameLayout air_touch_feng_details_high;
    @Bind(R.id.air_touch_feng_details_layout)
    LinearLayout air_touch_feng_details_layout;

    /**
     * Status line; updateStating is the only method in this class that writes it.
     */
    @Bind(R.id.air_touch_stating)
    TextView air_touch_stating;

    /**
     * The caller's bundle becomes the arguments as it is, so the caller decides its keys and
     * contents.
     */
    public static FreshAirTouchFragment getInstance(Bundle bundle) {
        FreshAirTouchFragment fragment = new FreshAirTouchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout parameters on the XML root are not applied at
        // this point.
        return inflater.inflate(R.layout.fragment_fresh_air_touch, null);
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    public void close() {
        AcHelper.finish(getActivity());
    }

    /**
     * Maps a resource id to one of the eight tiles. Any other id, including air_touch_close and
     * the details container, returns null, so callers must check the result. Example:
     * R.id.air_touch_feng_details_middle returns the middle fan tile.
     */
    public FrameLayout getFrameLayout(int ressouid) {
        switch (ressouid) {
            case R.id.air_touch_open_auto:
                return air_touch_open_auto;
            case R.id.air_touch_open_manual:
                return air_touch_open_manual;
            case R.id.air_touch_open_manual_antifreeze:
                return air_touch_open_manual_antifreeze;
            case R.id.air_touch_open_manual_spring:
                return air_touch_open_manual_spring;

            case R.id.air_touch_feng_details_close:
                return air_touch_feng_details_close;
            case R.id.air_touch_feng_details_low:
                return air_touch_feng_details_low;
            case R.id.air_touch_feng_details_middle:
                return air_touch_feng_details_middle;
            case R.id.air_touch_feng_details_high:
                return air_touch_feng_details_high;
            default:
                break;
        }
        return null;
    }

    public SwitchButton getSwitchButton() {
        return air_touch_feng_state_switch_bt;
    }

    public LinearLayout getFengLinearLayout() {
        return air_touch_feng_details_layout;
    }

    /**
     * The status goes to running before the switch, so even an index outside 0 to 3 marks it
     * running while leaving the open-mode tiles as they were.
     */
    public void updataOpenData(int index) {
        updateStating(true);
        // Indexes map 0 to auto, 1 to manual, 2 to antifreeze and 3 to spring. For example, index
        // 2 selects the antifreeze tile and unselects the other three, and the fan tiles are left
        // untouched.
        switch (index) {
            case 0: {
                air_touch_open_auto.setSelected(true);
                air_touch_open_manual.setSelected(false);
                air_touch_open_manual_antifreeze.setSelected(false);
                air_touch_open_manual_spring.setSelected(false);
            }
            break;
            case 1: {
                air_touch_open_auto.setSelected(false);
                air_touch_open_manual.setSelected(true);
                air_touch_open_manual_antifreeze.setSelected(false);
                air_touch_open_manual_spring.setSelected(false);
            }
            break;
            case 2: {
                air_touch_open_auto.setSelected(false);
                air_touch_open_manual.setSelected(false);
                air_touch_open_manual_antifreeze.setSelected(true);
                air_touch_open_manual_spring.setSelected(false);
            }
            break;
            case 3: {
                air_touch_open_auto.setSelected(false);
                air_touch_open_manual.setSelected(false);
                air_touch_open_manual_antifreeze.setSelected(false);
                air_touch_open_manual_spring.setSelected(true);
            }
            break;
        }
    }

    /**
     * Resets both tile groups so nothing is selected and sets the status to waiting; the
     * index-based update methods undo this by selecting one tile and setting running.
     */
    public void initOpenAndFengStateData() {
        air_touch_open_auto.setSelected(false);
        air_touch_open_manual.setSelected(false);
        air_touch_open_manual_antifreeze.setSelected(false);
        air_touch_open_manual_spring.setSelected(false);

        air_touch_feng_details_close.setSelected(false);
        air_touch_feng_details_low.setSelected(false);
        air_touch_feng_details_middle.setSelected(false);
        air_touch_feng_details_high.setSelected(false);
        updateStating(false);
    }

    /**
     * Follows the same pattern as updataOpenData for the fan group, with 0 close, 1 low, 2 middle
     * and 3 high. Index 0 selects the close tile yet still sets the status to running.
     */
    public void updataFengDetailsData(int index) {
        updateStating(true);
        switch (index) {
            case 0: {
                air_touch_feng_details_close.setSelected(true);
                air_touch_feng_details_low.setSelected(false);
                air_touch_feng_details_middle.setSelected(false);
                air_touch_feng_details_high.setSelected(false);
            }
            break;
            case 1: {
                air_touch_feng_details_close.setSelected(false);
                air_touch_feng_details_low.setSelected(true);
                air_touch_feng_details_middle.setSelected(false);
                air_touch_feng_details_high.setSelected(false);
            }
            break;
            case 2: {
                air_touch_feng_details_close.setSelected(false);
                air_touch_feng_details_low.setSelected(false);
                air_touch_feng_details_middle.setSelected(true);
                air_touch_feng_details_high.setSelected(false);
            }
            break;
            case 3: {
                air_touch_feng_details_close.setSelected(false);
                air_touch_feng_details_low.setSelected(false);
                air_touch_feng_details_middle.setSelected(false);
                air_touch_feng_details_high.setSelected(true);
            }
            break;
        }
    }

    /**
     * true shows air_touch_stating_running and false shows air_touch_stating_waiting; the two
     * index-based update methods pass true and the reset passes false.
     */
    public void updateStating(boolean isStart) {
        if (isStart) {
            air_touch_stating.setText(R.string.air_touch_stating_running);
        } else {
            air_touch_stating.setText(R.string.air_touch_stating_waiting);
        }
    }
}
