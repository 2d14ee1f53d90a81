/*
 * Pages through lock records over HTTP and collects them as display beans for a list.
 * fetchSecurityRecordInfo requests the page held in mCurrentPage with the current user, ticket and
 * family. The response must then go to updateSecurityData, which replaces the list on page 1,
 * appends on later pages, and advances the page only after a full page. Calling setCurrentPage(1)
 * before the next fetch restarts from the first page.
 */
package com.ixretix.polyhome.mvp.m;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.LockInfosEntityDataBean;
import com.ixretix.polyhome.entity.LockRecordEntity;
import com.ixretix.polyhome.mvp.p.fragment.SecurityLockRecordPageFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SecurityLockRecordPageFragmentModel extends BaseModel<SecurityLockRecordPageFragmentPresenter> {

    private List<DisplayBean> mDataList = new ArrayList<>();
    /**
     * The 1-based page to request next; only updateSecurityData moves it forward, by one per full
     * page.
     */
    private int mCurrentPage = 1;
    /**
     * The page size sent with each request, and the count hasMoreData uses to decide whether
     * another page may exist.
     */
    private int mOnePageCount = 15;

    public SecurityLockRecordPageFragmentModel(SecurityLockRecordPageFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<LockRecordEntity> fetchSecurityRecordInfo() {
        // The page and size are captured when this is called, so the previous response must be
        // applied with updateSecurityData first, or the same page is fetched again.
        return RetrofitHelper.<ServiceAPI>createDefault()
                .lockRecordInfos(NetHelper.createBaseArgumentsMap(KeyValueCreator.securityRecordInfos(UserManager.INSTANCE.getUserInfo
                        ("key_id"), UserManager.INSTANCE.getTicket(), UserManager.INSTANCE
                        .getCurrentFamilyInfo("key_current_family_id"), mCurrentPage, mOnePageCount)))
                .compose(CommonWrap.<LockRecordEntity>wrap());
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

    public boolean hasMoreData(LockRecordEntity entity) {
        if (entity == null || entity.getData() == null || entity.getData().getLock_infos() == null) {
            return false;
        } else if (entity.getData().getLock_infos().size() < mOnePageCount) {
            return false;
        }
        return true;
    }

    public void updateSecurityData(LockRecordEntity entity) {
        // Returns before clearing, so an empty first page leaves the earlier rows in place.
        if (entity == null || entity.getData() == null || entity.getData().getLock_infos() == null || entity.getData().getLock_infos().size() == 0) {
            return;
        }

        List<LockRecordEntity.DataEntity.LockInfosEntity> dataList = entity.getData().getLock_infos();

        // On page 1 the old rows are dropped, so a refresh replaces the list instead of
        // duplicating it.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }

        for (int i = 0; i < dataList.size(); i++) {
            mDataList.add(new LockInfosEntityDataBean(dataList.get(i)));
        }
        // For example, 15 records on page 1 move the page to 2, while 9 records leave it at 1.
        if (hasMoreData(entity)) {
            increasePage();
        }
    }

    /**
     * Appends two fixed lock records with the same serial, time and type to the current list.
     */
    private void insertFakeData() {
        LockRecordEntity.DataEntity.LockInfosEntity securityInfosEntity = new LockRecordEntity.DataEntity.LockInfosEntity();
        securityInfosEntity.setSn("polyhome_47,139");
        securityInfosEntity.setTime("2016-04-2614: 03: 52");
        securityInfosEntity.setTypes("1");

        LockRecordEntity.DataEntity.LockInfosEntity securityInfosEntity1 = new LockRecordEntity.DataEntity.LockInfosEntity();
        securityInfosEntity1.setSn("polyhome_47,139");
        securityInfosEntity1.setTime("2016-04-2614: 03: 52");
        securityInfosEntity1.setTypes("1");

        mDataList.add(new LockInfosEntityDataBean(securityInfosEntity));
        mDataList.add(new LockInfosEntityDataBean(securityInfosEntity1));
    }

    public List<DisplayBean> getSecurityDataList() {
        return mDataList;
    }
}
