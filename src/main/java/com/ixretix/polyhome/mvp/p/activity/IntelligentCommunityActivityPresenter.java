/*
 * Presenter for the community door-lock screen: it logs in, collects unit and outdoor locks for
 * each distinct village of the user's families, and unlocks a lock when its list item is clicked.
 * Login stores the user id and ticket that the lock queries and unlock requests reuse. Village
 * queries run one after another, each started from the previous answer or error, with mQueryCount
 * as the index of the next village, and the view receives the growing mLockList after each answer
 * that has data.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.polyhome.entity.LoginEntity;
import com.ixretix.polyhome.entity.tcp_udp.LockListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.m.IntelligentCommunityActivityModel;
import com.ixretix.polyhome.mvp.v.activity.IntelligentCommunityActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class IntelligentCommunityActivityPresenter extends AppBaseActivityPresenter<IntelligentCommunityActivity>
        implements IAbsClick<LockListEntity.DataBean.UnitLocksBean> {


    private IntelligentCommunityActivityModel mModel
            = new IntelligentCommunityActivityModel(this);

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        // The loading indicator is dismissed later by the login or lock-query callbacks.
        getView().showLoading();
        login();
    }

    private void login() {
        addSubscription(
                mModel.login()
                        .subscribe(new Subscriber<LoginEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().showError(e);
                                getView().dismissLoading();
                            }

                            @Override
                            public void onNext(LoginEntity entity) {
                                // When processNetworkResult rejects the entity, the only step
                                // taken here is dismissing the loading indicator.
                                if (!processNetworkResult(entity)) {
                                    getView().dismissLoading();
                                    return;
                                }
                                if (entity.getData() != null && entity.getData().getFamilies() != null
                                        && entity.getData().getFamilies().size() != 0) {
                                    mUserId = entity.getData().getId();
                                    mTicket = entity.getData().getTicket();
                                    // Clears locks collected earlier before the village queries
                                    // start again.
                                    mLockList.clear();
                                    getValligeList(entity.getData().getFamilies());
                                } else {
                                    getView().dismissLoading();
                                    getView().showHint("没有单元门锁！");
                                }
                            }
                        })
        );
    }

    private String mUserId;

    private String mTicket;

    /**
     * Number of villages left after de-duplication; the query chain stops once mQueryCount reaches
     * it.
     */
    private int mVilligeCount;

    private List<LoginEntity.LoginDataEntity.FamiliesBean> mVillageList =
            new ArrayList<>();

    private List<LockListEntity.DataBean.UnitLocksBean> mLockList =
            new ArrayList<>();
    /**
     * Index of the next village to query; it is incremented as each query starts.
     */
    private int mQueryCount = 0;

    private void getValligeList(List<LoginEntity.LoginDataEntity.FamiliesBean> families) {


        // 按小区去重
        for (int i = 0; i < families.size(); i++) {
            // Removes later families whose village id equals an earlier one, scanning j from the
            // end so a removal does not shift indexes still to be visited; village ids 5, 7, 5
            // become 5, 7.
            for (int j = families.size() - 1; j > i; j--) {
                if (families.get(i).getVillage_id() == families.get(j).getVillage_id()) {
                    families.remove(families.get(j));
                }
            }
        }
        mVillageList.addAll(families);
        mVilligeCount = mVillageList.size();
        // Queries the village at mQueryCount and moves the index on; the remaining villages are
        // queried from the callbacks.
        queryLock(mUserId, mTicket, mVillageList.get(mQueryCount++).getVillage_id() + "");
    }


    private Subscription lockQuery;

    private void queryLock(String id, String
            ticket, String villageId) {

        // Drops the previous lock query before starting a new one.
        RxUtils.unsubscribeIfNotNull(lockQuery);
        addSubscription(
                lockQuery = mModel.queryLockList(id, ticket, villageId)
                        .subscribe(new Subscriber<LockListEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().dismissLoading();
                                getView().showError(e);
                                // An error still moves on to the next village, so one failing
                                // village does not stop the rest.
                                if (mQueryCount < mVilligeCount) {
                                    queryLock(mUserId, mTicket, mVillageList.get(mQueryCount++).getVillage_id() + "");
                                }
                            }

                            @Override
                            public void onNext(LockListEntity lockListEntity) {

                                getView().dismissLoading();
                                // The next village is requested before this answer is processed,
                                // so the chain continues even when this answer has no data; with
                                // three villages the queries use indexes 0, 1 and 2 and stop when
                                // mQueryCount reaches 3.
                                if (mQueryCount < mVilligeCount) {
                                    queryLock(mUserId, mTicket, mVillageList.get(mQueryCount++).getVillage_id() + "");
                                }

                                // The hint appears for each village without unit locks, even if
                                // that village has outdoor locks or earlier villages returned
                                // some.
                                if (lockListEntity.getData() == null
                                        || lockListEntity.getData().getUnit_locks() == null
                                        || lockListEntity.getData().getUnit_locks().size() == 0)
                                    getView().showHint("没有单元门锁！");

                                // Without data the view list is not refreshed for this village.
                                if (lockListEntity.getData() == null) return;
                                if (lockListEntity.getData().getUnit_locks() != null)
                                    mLockList.addAll(lockListEntity.getData().getUnit_locks());
                                updateDataList(lockListEntity.getData().getOutdoor_locks());
                            }
                        })
        );
    }

    /**
     * Outdoor locks are copied into UnitLocksBean objects carrying only lock id and name and
     * appended after the unit locks; the whole accumulated list is then sent to the view, also
     * when there are no outdoor locks.
     */
    private void updateDataList(List<LockListEntity.DataBean.OutdoorLocksBean> outdoorLockList) {
        if (outdoorLockList != null && outdoorLockList.size() != 0) {
            for (LockListEntity.DataBean.OutdoorLocksBean b : outdoorLockList) {
                LockListEntity.DataBean.UnitLocksBean bean = new LockListEntity.DataBean.UnitLocksBean();
                bean.setLock_id(b.getLock_id());
                bean.setLock_name(b.getLock_name());
                mLockList.add(bean);
            }
        }
        getView().onDeviceDataReceive(mLockList);
    }

    private Subscription unLock;

    /**
     * Cancels any earlier unlock subscription first; success needs both a data object and a true
     * result, and any other answer or an error shows the failure hint.
     */
    private void unLock(String user_id, String ticket, String lock_id) {
        RxUtils.unsubscribeIfNotNull(unLock);
        addSubscription(
                unLock = mModel.unLock(user_id, ticket, lock_id)
                        .subscribe(new Subscriber<LockListEntity>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().dismissLoading();
                                getView().showHint("开锁失败！");
                            }

                            @Override
                            public void onNext(LockListEntity lockListEntity) {
                                getView().dismissLoading();
                                if (lockListEntity.getData() == null || !lockListEntity.getData().getResult()) {
                                    getView().showHint("开锁失败！");
                                    return;
                                }
                                getView().showHint("开锁成功！");

                            }
                        })
        );
    }

    /**
     * Shows loading and unlocks the clicked lock with the id and ticket stored at login; the lock
     * id becomes a string by concatenation.
     */
    @Override
    public void onItemClick(View view, int position, LockListEntity.DataBean.UnitLocksBean
            data) {

        getView().showLoading();
        unLock(mUserId, mTicket, data.getLock_id() + "");
    }

}
