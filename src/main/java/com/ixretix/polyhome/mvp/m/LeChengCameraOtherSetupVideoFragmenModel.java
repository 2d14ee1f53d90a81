/*
 * Queries the recordings stored on a camera channel and keeps a paged list of display rows built
 * from the replies. The fetch methods only build Observables. The presenter feeds each reply to
 * updateSecurityData, which clears the list on page 1, appends rows, and advances the page counter
 * only when a full page came back. The same mDataList instance is handed out by
 * getSecurityDataList, so the view sees every later change.
 */
package com.ixretix.polyhome.mvp.m;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lechengcamera.business.ChannelInfo;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordNumResponseEntity;
import com.ixretix.lechengcamera.polyhome.entity.QueryLocalRecordsResponseEntity;
import com.ixretix.lechengcamera.polyhome.net.NetExecutor;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.QueryLocalRecordsResponseEntityDataBean;
import com.ixretix.polyhome.mvp.p.fragment.LeChengCameraOtherSetupVideoFragmenPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LeChengCameraOtherSetupVideoFragmenModel extends BaseModel<LeChengCameraOtherSetupVideoFragmenPresenter> {
    /**
     * Shared, mutable row list; the same instance is returned to callers and never replaced.
     */
    public List<DisplayBean> mDataList = new ArrayList<>();
    /**
     * 1-based page counter; the value 1 marks a fresh load that clears mDataList.
     */
    public int mCurrentPage = 1;
    /**
     * Page size threshold: a reply with at least this many records is taken to mean more pages
     * exist.
     */
    public int mOnePageCount = 30;

    public LeChengCameraOtherSetupVideoFragmenModel(LeChengCameraOtherSetupVideoFragmenPresenter presenter) {
        super(presenter);
    }

    public String getSn() {
        return getPresenter().getView().getArguments().getString("sn", "");
    }

    /**
     * The page counter is not passed into this request; only the serial, channel index, time range
     * and record type are sent.
     */
    public Observable<QueryLocalRecordsResponseEntity> fetchRecordInfo(String startTime, String endTime, String recordType) {
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.queryLocalRecords(getSn(), String.valueOf(channelInfo.getIndex()), startTime, endTime, recordType).compose(CommonWrap.<QueryLocalRecordsResponseEntity>wrap());
    }

    public Observable<QueryLocalRecordNumResponseEntity> fetchRecordNum(String startTime, String endTime) {
        ChannelInfo channelInfo = LeChengManager.getInstance().find(getSn());
        return NetExecutor.queryLocalRecordNum(getSn(), String.valueOf(channelInfo.getIndex()), startTime, endTime).compose(CommonWrap.<QueryLocalRecordNumResponseEntity>wrap());
    }

    private void increasePage() {
        mCurrentPage += 1;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int position) {
        mCurrentPage = position;
    }

    /**
     * Every link of the reply chain is null-checked, so any null means false. For example, 30
     * records gives true and 29 gives false.
     */
    public boolean hasMoreData(QueryLocalRecordsResponseEntity modelResponse) {
        return modelResponse != null
                && modelResponse.getResult() != null
                && modelResponse.getResult().getData() != null
                && modelResponse.getResult().getData().getRecords() != null
                && modelResponse.getResult().getData().getRecords().size() >= mOnePageCount;
    }

    /**
     * Replies with a null anywhere along the chain leave both the list and the page counter
     * untouched.
     */
    public void updateSecurityData(QueryLocalRecordsResponseEntity response) {
        if (response != null
                && response.getResult() != null
                && response.getResult().getData() != null
                && response.getResult().getData().getRecords() != null) {
            List<QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity> list = response.getResult().getData().getRecords();
            // Clearing happens before rows are added, so a fresh load replaces the old rows
            // instead of appending to them.
            if (mCurrentPage == 1) {
                mDataList.clear();
            }
            // An empty first page tells the view to show its empty state and still adds one row with
            // blank times and an empty recordId.
            if (list.size() == 0 && mCurrentPage == 1) {
                getPresenter().getView().showEmpty();
                QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity recordsEntity = new QueryLocalRecordsResponseEntity.DataEntity.RecordsEntity();
                recordsEntity.setBeginTime("1970-01-01 00:00:00");
                recordsEntity.setEndTime("1970-01-01 00:00:00");
                recordsEntity.setRecordId("");
                mDataList.add(new QueryLocalRecordsResponseEntityDataBean(recordsEntity));
            } else {
                // On a later page an empty reply adds nothing and does not call showEmpty.
                for (int i = 0; i < list.size(); i++) {
                    mDataList.add(new QueryLocalRecordsResponseEntityDataBean(list.get(i)));
                }
            }
            // Example: page 1 returns 30 records, so mCurrentPage becomes 2. If it returns 12, the
            // counter stays at 1, and the next reply clears the list again.
            if (hasMoreData(response)) {
                increasePage();
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<DisplayBean> getSecurityDataList() {
        return mDataList;
    }
}
