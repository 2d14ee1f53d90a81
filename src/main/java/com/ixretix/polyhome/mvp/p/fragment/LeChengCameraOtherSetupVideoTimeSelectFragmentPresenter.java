/*
 * Shows a calendar for the current month and marks the days that have recordings, using the
 * month's recording bitmap from the camera. A tapped day is written into every recordings screen
 * in the same fragment manager, which then reloads from its first page. The calendar then closes
 * itself with a back press.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixretix.corelib.utils.common.DateUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordBitmapResponse;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupVideoTimeSelectFragmentModel;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoTimeSelectFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The calendar of the current month with the days that have recordings marked
 * (queryLocalRecordBitmap: one '0' or '1' a day). A day is handed to the recordings screen
 * below, which shows it, and the calendar closes.
 */
public class LeChengCameraOtherSetupVideoTimeSelectFragmentPresenter extends AppBaseFragmentPresenter<LeChengCameraOtherSetupVideoTimeSelectFragment> {

    /**
     * Holds the camera serial and the bitmap query.
     */
    private LeChengCameraOtherSetupVideoTimeSelectFragmentModel mModel = new LeChengCameraOtherSetupVideoTimeSelectFragmentModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // An unknown camera gets a hint and closes the screen before any calendar setup.
        if (LeChengManager.getInstance().find(mModel.getSn()) == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
            return;
        }
        // "yyyy-MM" splits into year and month, and the month is 1-based, as the calendar's
        // setMonth and the query receive it.
        String[] month = DateUtils.formatCurrentTime("yyyy-MM").split("-");
        final int year = Integer.parseInt(month[0]);
        final int monthOfYear = Integer.parseInt(month[1]);
        getView().setContent(DateUtils.formatCurrentTime("yyyy-MM"));
        getView().getCalendarView().setMonth(year, monthOfYear);
        getView().getCalendarView().setOnDayClickListener(this::onDayClick);
        addSubscription(mModel.fetchLocalRecordBitmap(year, monthOfYear)
                .subscribe(new LeChengResponseSubscriber<QueryLocalRecordBitmapResponse>() {
                    @Override
                    public void onResponseReceive(QueryLocalRecordBitmapResponse response) {
                        // The character at index i stands for day i + 1. For example, "0110" marks
                        // days 2 and 3.
                        String bitmap = response.getResult().getData() == null ? null : response.getResult().getData().getBitmap();
                        List<Integer> days = new ArrayList<>();
                        // A missing bitmap leaves the list empty, so no day is marked.
                        for (int i = 0; bitmap != null && i < bitmap.length(); i++) {
                            if (bitmap.charAt(i) == '1') {
                                days.add(i + 1);
                            }
                        }
                        getView().getCalendarView().setMarkedDays(days);
                    }

                    @Override
                    public void onResponseReceiveError(String code) {
                        // Failures only show a hint; the calendar stays usable without marks.
                        if (hasView()) {
                            getView().showHint(getView().getString(R.string.error_load_data) + (code == null ? "" : ": " + code));
                        }
                    }
                }));
    }

    /**
     * Called by the calendar with a 1-based month.
     */
    private void onDayClick(int year, int month, int day) {
        // Zero-padded to the recordings screen's yyyy-MM-dd day format; month 3 and day 9 become
        // "03" and "09".
        String date = String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day);
        // Every recordings screen found is updated, not just the first.
        for (Fragment fragment : getView().getFragmentManager().getFragments()) {
            if (fragment instanceof LeChengCameraOtherSetupVideoFragment) {
                LeChengCameraOtherSetupVideoFragment records = (LeChengCameraOtherSetupVideoFragment) fragment;
                records.setDayDetailsContent(date);
                // refreshData restarts at page 1 of the new day.
                records.getPresenter().refreshData();
            }
        }
        // Closing through back press returns to the recordings screen below.
        getView().getActivity().onBackPressed();
    }
}
