/*
 * Keeps a paged list of security records for a fragment's presenter. fetchSecurityRecordInfo
 * requests one page using mCurrentPage and mOnePageCount. updateSecurityData takes a response,
 * turns its records into display beans in mDataList, and moves to the next page only after a full
 * page. Calling setCurrentPage(1) makes the next non-empty response replace the list rather than
 * extend it. getSecurityDataList hands out the same list object that later updates change.
 */
package com.ixretix.polyhome.mvp.m;

import com.steve.creact.library.display.DisplayBean;
import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.corelib.rx.tools.CommonWrap;
import com.ixretix.lib2.utils.RetrofitHelper;
import com.ixretix.polyhome.adapter.recycle_viewholder.databean.SecurityInfosEntityDataBean;
import com.ixretix.polyhome.entity.SecurityRecordEntity;
import com.ixretix.polyhome.mvp.p.fragment.SecurityRecordPageFragmentPresenter;
import com.ixretix.polyhome.net.KeyValueCreator;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.net.ServiceAPI;
import com.ixretix.polyhome.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SecurityRecordPageFragmentModel extends BaseModel<SecurityRecordPageFragmentPresenter> {
    /**
     * Holds the display beans from every loaded page; it is cleared only when a non-empty response
     * arrives while on page 1.
     */
    private List<DisplayBean> mDataList = new ArrayList<>();
    /**
     * One-based number of the page to request next; it moves forward only inside
     * updateSecurityData.
     */
    private int mCurrentPage = 1;
    /**
     * Page size sent with every request, and also the threshold hasMoreData compares against.
     */
    private int mOnePageCount = 15;

    public SecurityRecordPageFragmentModel(SecurityRecordPageFragmentPresenter presenter) {
        super(presenter);
    }

    public Observable<SecurityRecordEntity> fetchSecurityRecordInfo() {

        // The page number, user id, ticket and family id are read when this method is called, so
        // the returned Observable asks for the page that was current at that moment.
        Observable<SecurityRecordEntity> observable = ((ServiceAPI) RetrofitHelper.createDefault()).securityRecordInfos(NetHelper.createBaseArgumentsMap(
                KeyValueCreator.securityRecordInfos(UserManager.INSTANCE.getUserInfo("key_id"), UserManager.INSTANCE.getTicket(), UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"), mCurrentPage, mOnePageCount)))
                .compose(CommonWrap.<SecurityRecordEntity>wrap());
        return observable;
    }

    private void increasePage() {
        mCurrentPage++;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    /**
     * A response with at least mOnePageCount records counts as a full page that may be followed by
     * more; with 15 per page, 15 records gives true and 14 gives false. A null at any level gives
     * false.
     */
    public boolean hasMoreData(SecurityRecordEntity entity) {
        //如果返回不为空并且安防返回的个数也不为空,并且不小于请求的条数;
        return entity != null && entity.getData() != null && entity.getData().getSecurity_infos() != null
                && entity.getData().getSecurity_infos().size() >= mOnePageCount;
    }

    public void updateSecurityData(SecurityRecordEntity entity) {

        // A null or empty response returns before any change, so the list is not cleared and the
        // page does not move, even on page 1.
        if (entity == null || entity.getData() == null|| entity.getData().getSecurity_infos() == null || entity.getData().getSecurity_infos().size() == 0) {
            return;
        }
        List<SecurityRecordEntity.DataEntity.SecurityInfosEntity> dataList = entity.getData().getSecurity_infos();
        // Example: on page 1 a response of 15 records clears the old list, adds 15 beans and moves
        // the page to 2; a following response of 7 records appends to give 22 beans and leaves the
        // page at 2.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        for (int i = 0; i < dataList.size(); i++) {
            SecurityInfosEntityDataBean infosEntityDataBean = new SecurityInfosEntityDataBean(dataList.get(i));
            mDataList.add(infosEntityDataBean);
        }
        if (hasMoreData(entity)) increasePage();
    }

    private void insertFakeData() {
        SecurityRecordEntity entity = new SecurityRecordEntity();
        SecurityRecordEntity.DataEntity dataEntity = new SecurityRecordEntity.DataEntity();
        entity.setData(dataEntity);
        List<SecurityRecordEntity.DataEntity.SecurityInfosEntity> securityInfos = new ArrayList<>();
        dataEntity.setSecurity_infos(securityInfos);
        SecurityRecordEntity.DataEntity.SecurityInfosEntity securityInfosEntity = new SecurityRecordEntity.DataEntity.SecurityInfosEntity();
        securityInfosEntity.setCreated_at("2016-04-27T15: 05: 08.000+08: 00");
        securityInfosEntity.setFamily_id(12);
        securityInfosEntity.setId(123);
        securityInfosEntity.setName("安防");
        securityInfosEntity.setTime("2016-04-2614: 03: 52");
        securityInfosEntity.setTypes("1");
        SecurityRecordEntity.DataEntity.SecurityInfosEntity entity1 = new SecurityRecordEntity.DataEntity.SecurityInfosEntity();
        entity1.setCreated_at("2016-04-27T15: 05: 08.000+08: 00");
        entity1.setFamily_id(12);
        entity1.setId(123);
        entity1.setName("安防12345678909876564212436788");
        entity1.setTime("2016-04-2614: 03: 52");
        entity1.setTypes("1");
        securityInfos.add(securityInfosEntity);
        securityInfos.add(entity1);

        mDataList.add(new SecurityInfosEntityDataBean(entity.getData().getSecurity_infos().get(0)));
        mDataList.add(new SecurityInfosEntityDataBean(entity.getData().getSecurity_infos().get(1)));
    }

    public List<DisplayBean> getSecurityDataList() {
        return mDataList;
    }
}
