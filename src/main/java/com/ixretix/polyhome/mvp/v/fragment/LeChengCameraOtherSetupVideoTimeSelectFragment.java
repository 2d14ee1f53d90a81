/*
 * A fragment screen for choosing a day of alarm video on a calendar, with a label for the shown
 * month. It keeps no selection state of its own. The presenter writes the label through setContent
 * and works with the calendar through getCalendarView. Back clicks in the title bar go to the
 * activity, and close finishes it.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter;
import com.ixretix.polyhome.widget.calendar.CalendarView;

@Presenter(LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter.class)
public class LeChengCameraOtherSetupVideoTimeSelectFragment extends AppBaseFragment<LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter> {

    @Bind(R.id.txt_select_month) TextView txt_select_month;
    @Bind(R.id.calendarView) CalendarView calendarView;
    public static LeChengCameraOtherSetupVideoTimeSelectFragment getInstance() {
        LeChengCameraOtherSetupVideoTimeSelectFragment instance = new LeChengCameraOtherSetupVideoTimeSelectFragment();
        return instance;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_le_cheng_other_setup_video_time_select, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean onTitleLeftClick() {
        // Back is pressed first. The result reports whether the activity is still present and not
        // finishing afterwards.
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    public void close() {
        AcHelper.finish(getActivity());
    }

    @Override
    public String getTitle() {
        return Utils.appContext.getString(R.string.le_video_alarm_video_show_time_seclect);
    }

    /**
     * Writes data into the month label. There is no null check, so this must only be called while
     * the view is bound.
     */
    public void setContent(String data){
        txt_select_month.setText(data);
    }

    /**
     * Returns null outside the bound lifetime of the view, so callers should use the calendar only
     * after binding.
     */
    public CalendarView getCalendarView() {
        return calendarView;
    }
}
