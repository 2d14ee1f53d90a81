/*
 * Presents the room-management screen. Once the view is ready, it listens on the app-wide RxBus
 * and passes any NewRoomFragment or RenameRoomFragment posted there to the view's switchFragment
 * on the main thread. When the activity is destroyed, it posts an UpdateRoomEvent on the same bus.
 */
package com.ixretix.polyhome.mvp.p.activity;

import android.os.Bundle;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.entity.event.UpdateRoomEvent;
import com.ixretix.polyhome.mvp.v.activity.RoomManageActivity;
import com.ixretix.polyhome.mvp.v.fragment.NewRoomFragment;
import com.ixretix.polyhome.mvp.v.fragment.RenameRoomFragment;

import rx.android.schedulers.AndroidSchedulers;

public class RoomManageActivityPresenter extends AppBaseActivityPresenter<RoomManageActivity> {


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {
        switchFragments();
    }

    public void switchFragments() {
        // Each of the two subscriptions reads the whole bus stream and acts on one fragment type
        // only, so every other object posted on the bus is ignored.
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof NewRoomFragment) {
                        NewRoomFragment fragment = (NewRoomFragment) o;
                        getView().switchFragment(fragment);
                    }
                }));
        addSubscription(RxBus.INSTANCE.asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (o instanceof RenameRoomFragment) {
                        RenameRoomFragment fragment = (RenameRoomFragment) o;
                        getView().switchFragment(fragment);
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent on every destroy, whether or not a fragment was ever switched in.
        RxBus.INSTANCE.send(new UpdateRoomEvent());
    }
}
