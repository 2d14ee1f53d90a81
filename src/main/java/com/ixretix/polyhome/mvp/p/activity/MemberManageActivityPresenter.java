/*
 * Routes fragment switches for the member-management screen through the app-wide RxBus. Once the
 * view is initialised, three bus subscriptions are registered. Each one watches for a single
 * fragment type and passes any matching instance to the view's switchFragment on the Android main
 * thread.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.mvp.v.activity.MemberManageActivity;
import com.ixretix.polyhome.mvp.v.fragment.MemberCodeScanFragment;
import com.ixretix.polyhome.mvp.v.fragment.MemberDetailFragment;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomMemberDetailFragment;

import rx.android.schedulers.AndroidSchedulers;

public class MemberManageActivityPresenter extends AppBaseActivityPresenter<MemberManageActivity> {
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
            // Subscriptions start only here, after the view exists, so getView() has an activity
            // to switch fragments in when an event arrives.
            switchFragments();
    }

    /**
     * Each subscription receives every bus event and ignores everything except its own fragment
     * class. observeOn moves switchFragment onto the UI thread, whatever thread posted the event.
     * Each subscription is registered with addSubscription, so it is tied to this presenter's
     * subscription handling.
     */
    private void switchFragments(){
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event->{
                    if (event instanceof MemberCodeScanFragment){
                        MemberCodeScanFragment fragment = (MemberCodeScanFragment) event;
                        getView().switchFragment(fragment);
                    }
                }));

        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event->{
                    if (event instanceof MemberDetailFragment){
                        MemberDetailFragment fragment = (MemberDetailFragment) event;
                        getView().switchFragment(fragment);
                    }
                }));

        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event->{
                    if (event instanceof NewRoomMemberDetailFragment){
                        NewRoomMemberDetailFragment fragment = (NewRoomMemberDetailFragment) event;
                        getView().switchFragment(fragment);
                    }
                }));
    }
}
