/*
 * Pages through camera screenshot records over HTTP and collects them as display beans for a list.
 * fetchSecurityRecordInfo requests the page held in mCurrentPage, and the response must then go to
 * updateSecurityData. Page 1 replaces the list, later pages append, and the page advances only
 * when a full page came back. setCurrentPage(1) restarts paging, so the next update replaces the
 * list.
 */
package com.ixretix.polyhome.mvp.m;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.SecurityCameraPhotoGraphRecordEntityDataBean;
import com.ixretix.polyhome.entity.SecurityCameraPhotoGraphRecordEntity;
import com.ixretix.polyhome.mvp.p.fragment.SecurityCameraPhotoGraphRecordPageFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SecurityCameraPhotoGraphRecordPageFragmentModel extends BaseModel<SecurityCameraPhotoGraphRecordPageFragmentPresenter> {

    private List<DisplayBean> mDataList = new ArrayList<>();
    /**
     * The 1-based page to request next; only updateSecurityData advances it.
     */
    private int mCurrentPage = 1;
    /**
     * The page size sent with each request, and the count hasMoreData compares against.
     */
    private int mOnePageCount = 15;

    public SecurityCameraPhotoGraphRecordPageFragmentModel(SecurityCameraPhotoGraphRecordPageFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<SecurityCameraPhotoGraphRecordEntity> fetchSecurityRecordInfo() {
        // The page number and size are read when this method is called, so the previous response
        // must go through updateSecurityData first, or the same page is requested again.
        return RetrofitHelper.<ServiceAPI>createDefault()
                .securityCameraPhotoGraphRecordInfos(NetHelper.createBaseArgumentsMap(KeyValueCreator.securityRecordInfos(UserManager.INSTANCE.getUserInfo
                        ("key_id"), UserManager.INSTANCE.getTicket(), UserManager.INSTANCE
                        .getCurrentFamilyInfo("key_current_family_id"), mCurrentPage, mOnePageCount)))
                .compose(CommonWrap.<SecurityCameraPhotoGraphRecordEntity>wrap());
    }

    private void increasePage() {
        mCurrentPage++;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
    }

    public boolean hasMoreData(SecurityCameraPhotoGraphRecordEntity entity) {
        if (entity == null || entity.getData() == null || entity.getData().getScreenshots() == null) {
            return false;
        } else if (entity.getData().getScreenshots().size() < mOnePageCount) {
            return false;
        }
        return true;
    }

    public void updateSecurityData(SecurityCameraPhotoGraphRecordEntity entity) {
        // A missing or empty page returns before the clear below, so the list keeps its earlier
        // rows and the page does not advance.
        if (entity == null || entity.getData() == null || entity.getData().getScreenshots() == null || entity.getData().getScreenshots().size() == 0) {
            return;
        }

        List<SecurityCameraPhotoGraphRecordEntity.DataEntity.ScreenshotsEntity> dataList = entity.getData().getScreenshots();

        if (mCurrentPage == 1) {
            mDataList.clear();
        }

        for (int i = 0; i < dataList.size(); i++) {
            mDataList.add(new SecurityCameraPhotoGraphRecordEntityDataBean(dataList.get(i)));
        }
        if (hasMoreData(entity)) {
            increasePage();
        }
    }

    public List<DisplayBean> getSecurityDataList() {
        return mDataList;
    }
}
