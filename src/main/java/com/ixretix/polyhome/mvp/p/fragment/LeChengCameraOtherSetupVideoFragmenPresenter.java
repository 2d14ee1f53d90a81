/*
 * Lists the recordings stored on a LeCheng camera for one day and lets the user page through them,
 * change the day through the calendar screen, or open a recording in the player. The day lives in
 * the view's day field, and the query range is built from it. mLastEndTime carries the end of the
 * previous page into the next page's start time, and refreshData resets it. Screens open through
 * one helper that adds the camera serial to the arguments and asks the host activity to switch
 * fragments over RxBus.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.ui.fragment.BaseFragment;
import com.ixretix.corelib.utils.common.DateUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordsResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.LeChengResponseSubscriber;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.LeChengCameraQueryLocalRecordsEvent;
import com.ixretix.polyhome.entity.event.LeChengCameraSwitchFragmentEvent;
import com.ixretix.polyhome.mvp.m.LeChengCameraOtherSetupVideoFragmenModel;
import com.ixretix.polyhome.mvp.v.activity.LeChengCameraOtherSetupActivity;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoShowFragment;
import com.ixretix.polyhome.mvp.v.fragment.LeChengCameraOtherSetupVideoTimeSelectFragment;

import java.util.List;

import butterknife.OnClick;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The recordings on a LeCheng camera's SD card for one day (queryLocalRecords), a page of 30 at a
 * time: each further page starts after the last recording shown. The day row opens the calendar,
 * which sets another day here; a recording opens the player.
 */
public class LeChengCameraOtherSetupVideoFragmenPresenter extends AppBaseFragmentPresenter<LeChengCameraOtherSetupVideoFragment> {

    /**
     * Package-visible day pattern; the day field holds text of this shape, and the query appends a
     * time to it.
     */
    static final String DAY_FORMAT = "yyyy-MM-dd";
    /**
     * Pattern of the recordings' end times, used both to parse mLastEndTime and to format the next
     * start.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Holds the camera serial, the current page, the accumulated list and the query itself.
     */
    private LeChengCameraOtherSetupVideoFragmenModel mModel = new LeChengCameraOtherSetupVideoFragmenModel(this);
    /**
     * End of the last recording received; the next page begins one second later.
     */
    private String mLastEndTime;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // An unknown camera gets a hint and closes the screen; nothing is subscribed and nothing
        // is fetched.
        if (LeChengManager.getInstance().find(mModel.getSn()) == null) {
            getView().showHint(getView().getString(R.string.error_to_find_device));
            getView().close();
            return;
        }
        // Only an empty day field gets today's date, so a day already set on the view is kept.
        if (TextUtils.isEmpty(getView().getDayDetailsContent())) {
            getView().setDayDetailsContent(DateUtils.formatCurrentTime(DAY_FORMAT));
        }
        // Player-open requests come as bus events rather than direct calls.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Only a visible instance reacts, so a hidden recordings screen under another
                    // screen does not also open the player.
                    if (o instanceof LeChengCameraQueryLocalRecordsEvent && hasView() && !getView().isHidden()) {
                        QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity record = ((LeChengCameraQueryLocalRecordsEvent) o).getData();
                        // A recording without an id opens nothing.
                        if (record != null && !TextUtils.isEmpty(record.getRecordId())) {
                            Bundle args = new Bundle();
                            args.putString("recordId", record.getRecordId());
                            open(LeChengCameraOtherSetupVideoShowFragment.getInstance(), args);
                        }
                    }
                }));
        getView().showLoading();
        refreshData();
    }

    @Nullable
    @OnClick(R.id.le_video_day_details)
    public void onClick(View view) {
        open(LeChengCameraOtherSetupVideoTimeSelectFragment.getInstance(), new Bundle());
    }

    /**
     * Every opened screen gets the camera serial under "sn", added to whatever arguments the
     * caller gave.
     */
    private void open(BaseFragment target, Bundle args) {
        args.putString("sn", mModel.getSn());
        target.setArguments(args);
        // Requires the host activity to be LeChengCameraOtherSetupActivity; the cast fails under
        // any other activity.
        RxBus.INSTANCE.send(new LeChengCameraSwitchFragmentEvent(target, getView().getClass().getName(),
                ((LeChengCameraOtherSetupActivity) getView().getActivity()).fm.beginTransaction()));
    }

    /**
     * The first page of the day shown.
     */
    public void refreshData() {
        // Resetting the page and the last end time together makes fetchSecurityData start again at
        // midnight.
        mModel.setCurrentPage(1);
        mLastEndTime = null;
        fetchSecurityData();
    }

    /**
     * The next page of the day shown.
     */
    public void fetchSecurityData() {
        String day = getView().getDayDetailsContent();
        String begin = day + " 00:00:00";
        // A later page starts just after the last recording received. If that recording ended at
        // 10:15:30, the parsed seconds plus one, times 1000 for milliseconds, give a start of
        // 10:15:31. With no end time yet, even a later page starts at midnight.
        if (mModel.getCurrentPage() > 1 && mLastEndTime != null) {
            begin = DateUtils.formatTime(TIME_FORMAT, (DateUtils.parseTime(TIME_FORMAT, mLastEndTime) + 1) * 1000L);
        }
        // The range always ends at the end of the day shown, and "All" is passed as the record
        // type.
        addSubscription(mModel.fetchRecordInfo(begin, day + " 23:59:59", "All")
                .subscribe(new LeChengResponseSubscriber<QueryLocalRecordsResponseEntity>() {
                    @Override
                    public void onResponseReceive(QueryLocalRecordsResponseEntity response) {
                        // A reply without data gives no records, and mLastEndTime keeps its old
                        // value.
                        List<QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity> records =
                                response.getResult().getData() == null ? null : response.getResult().getData().getRecords();
                        // The last element is taken as the latest, so the reply is expected in
                        // time order.
                        if (records != null && !records.isEmpty()) {
                            mLastEndTime = records.get(records.size() - 1).getEndTime();
                        }
                        // The model merges the reply first, so the view receives the updated full
                        // list.
                        mModel.updateSecurityData(response);
                        getView().dismissLoading();
                        getView().onRecordDataReceive(mModel.getSecurityDataList());
                        getView().setHasMoreData(mModel.hasMoreData(response));
                        getView().loadMoreComplete();
                        getView().stopRefresh("");
                    }

                    @Override
                    public void onResponseReceiveError(String code) {
                        if (!hasView()) {
                            return;
                        }
                        getView().dismissLoading();
                        getView().showLoadMoreFail();
                        // A null code leaves just the generic message; otherwise ": " and the code
                        // are appended.
                        getView().stopRefresh(getView().getString(R.string.error_load_data) + (code == null ? "" : ": " + code));
                    }
                }));
    }
}
