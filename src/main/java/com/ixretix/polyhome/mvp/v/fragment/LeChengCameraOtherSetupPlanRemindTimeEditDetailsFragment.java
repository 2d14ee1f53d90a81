/*
 * Holds the view for choosing how a reminder repeats: one image per repeat mode (once, every day,
 * workday, weekend, every week), one per weekday, and a week_layout container. inflateView
 * inflates the layout and Butter Knife fills the thirteen fields. initView is empty, so the
 * fragment sets up no state or listeners itself. Other code reaches the views through getLayout,
 * and through getImg, which maps a view id to its image so a caller holding only an id can get the
 * matching view.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter;
import com.zhy.autolayout.AutoLinearLayout;

@Presenter(LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter.class)
public class LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment extends AppBaseFragment<LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragmentPresenter> {

    @Bind(R.id.week_layout)
    AutoLinearLayout week_layout;
    /**
     * Repeat-mode images; getImg returns each one for its own id.
     */
    @Bind(R.id.once_img)
    ImageView once_img;
    @Bind(R.id.everyday_img)
    ImageView everyday_img;
    @Bind(R.id.workday_img)
    ImageView workday_img;
    @Bind(R.id.weekend_img)
    ImageView weekend_img;
    @Bind(R.id.everyweek_img)
    ImageView everyweek_img;
    /**
     * Weekday images from Monday to Sunday, also returned by getImg for their own ids.
     */
    @Bind(R.id.monday_img)
    ImageView monday_img;
    @Bind(R.id.tuesday_img)
    ImageView tuesday_img;
    @Bind(R.id.wednesday_img)
    ImageView wednesday_img;
    @Bind(R.id.thursday_img)
    ImageView thursday_img;
    @Bind(R.id.friday_img)
    ImageView friday_img;
    @Bind(R.id.saturday_img)
    ImageView saturday_img;
    @Bind(R.id.sunday_img)
    ImageView sunday_img;

    /**
     * Creates an instance without setting an arguments Bundle.
     */
    public static LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment getInstance() {
        LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment fragment = new LeChengCameraOtherSetupPlanRemindTimeEditDetailsFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout root's layout_* attributes are not resolved
        // against any container.
        return inflater.inflate(R.layout.fragment_le_cheng_camera_other_setup_plan_remind_time_edit_details, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        // Uses the application context, so the title lookup does not depend on the fragment being
        // attached.
        return Utils.appContext.getString(R.string.device_edit_le_camera_setup_plan_remind_time_setup_edit_zhou_details_title);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Returns true only if the host activity is still present and not finishing after the back
        // press.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Returns the bound week_layout, or null before bind and after unbind.
     */
    public AutoLinearLayout getLayout() {
        return week_layout;
    }


    /**
     * Maps a view id to its bound image. For example, getImg(R.id.friday_img) hits the friday case
     * and returns friday_img. An id outside the twelve image ids, including R.id.week_layout,
     * matches no case, so the method returns null and callers must check the result.
     */
    public ImageView getImg(int id) {
        ImageView img = null;
        switch (id) {
            case R.id.once_img:
                img = once_img;
                break;
            case R.id.everyday_img:
                img = everyday_img;
                break;
            case R.id.workday_img:
                img = workday_img;
                break;
            case R.id.weekend_img:
                img = weekend_img;
                break;
            case R.id.everyweek_img:
                img = everyweek_img;
                break;
            case R.id.monday_img:
                img = monday_img;
                break;
            case R.id.tuesday_img:
                img = tuesday_img;
                break;
            case R.id.wednesday_img:
                img = wednesday_img;
                break;
            case R.id.thursday_img:
                img = thursday_img;
                break;
            case R.id.friday_img:
                img = friday_img;
                break;
            case R.id.saturday_img:
                img = saturday_img;
                break;
            case R.id.sunday_img:
                img = sunday_img;
                break;
        }
        // img keeps its initial null when no case matched.
        return img;
    }
}
