/*
 * Turns raw connectivity change events into a small set of app-level states and dispatches them to
 * callbacks. networkChange maps each event from the shared NetworkManager stream to a
 * PolyNetworkState. It checks connectivity, user binding and whether a host IP is known, and
 * caches that mapped Observable. NetworkSubscriber receives the states and remembers the latest
 * one. It routes each state to one abstract handler per state, unless onAnyState claims it first.
 */
package com.ixretix.polyhome.manager;

import com.ixretix.corelib.utils.system.AppUtils;
import com.ixretix.lib2.manager.NetworkManager;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.HostIpHelper;

import rx.Observable;
import rx.Subscriber;

public class PolyhomeNetworkManager {

    private static PolyhomeNetworkManager INSTANCE;
    private Observable<PolyNetworkState> mObservable;

    private PolyhomeNetworkManager() {
    }

    public static PolyhomeNetworkManager getInstance() {
        if (INSTANCE == null) {
            synchronized (NetworkManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PolyhomeNetworkManager();
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Built lazily once and reused, so every caller gets the same mapped Observable. The emitted
     * value l is ignored, and each event triggers a fresh read of current conditions. No network
     * wins over everything; an unbound user then gives CONNECTED_BUT_NOT_BOUND_HOST; a bound user
     * splits on whether a host IP exists.
     */
    public Observable<PolyNetworkState> networkChange() {
        if (mObservable == null) {
            mObservable = NetworkManager.getInstance()
                    .networkChanges()
                    .map(l -> {
                        if (!AppUtils.isNetworkAvailable()) {
                            return PolyNetworkState.STATE_NETWORK_DISCONNECTED;
                        }

                        if (UserManager.INSTANCE.hasBinding()) {
                            return HostIpHelper.getInstance().hostIpExist() ?
                                    PolyNetworkState.STATE_CONNECTED_AND_BOUND_HOST : PolyNetworkState.STATE_CONNECTED_AND_BOUND_BUT_NOT_HAVE_THE_IP;
                        } else {
                            return PolyNetworkState.STATE_CONNECTED_BUT_NOT_BOUND_HOST;
                        }
                    });
        }

        return mObservable;
    }

    public abstract static class NetworkSubscriber extends Subscriber<PolyNetworkState> {

        private PolyNetworkState mState = PolyNetworkState.STATE_NONE;

        @Override
        public void onCompleted() {

        }

        /**
         * Stream errors are passed to onInterrupt; under Subscriber rules no further states arrive
         * after onError.
         */
        @Override
        public void onError(Throwable e) {
            onInterrupt(e);
        }

        @Override
        public void onNext(PolyNetworkState polyNetworkState) {
            // The state is stored before onAnyState runs, so getCurrentState reflects it even when
            // the matching handler is skipped.
            mState = polyNetworkState;
            if (onAnyState(mState)) return;

            switch (mState) {
                case STATE_NETWORK_DISCONNECTED:
                    onDisconnected();
                    break;

                case STATE_CONNECTED_AND_BOUND_BUT_NOT_HAVE_THE_IP:
                    onConnectedAndBoundButDontHaveTheIp();
                    break;

                case STATE_CONNECTED_AND_BOUND_HOST:
                    onConnectedAndBound();
                    break;

                case STATE_CONNECTED_BUT_NOT_BOUND_HOST:
                    onConnectedButDontBoundHost();
                    break;
                // STATE_NONE would land here, but networkChange never emits it.
                default:
                    break;
            }
        }

        public PolyNetworkState getCurrentState() {
            return mState;
        }

        /**
         * 如果在该方法中返回true, 则不会再回调对应状态的方法
         */
        public abstract boolean onAnyState(PolyNetworkState state);

        public abstract void onInterrupt(Throwable throwable);

        public abstract void onDisconnected();

        public abstract void onConnectedAndBound();

        public abstract void onConnectedButDontBoundHost();

        public abstract void onConnectedAndBoundButDontHaveTheIp();
    }

    /**
     * STATE_NONE is only the starting value a NetworkSubscriber holds before its first event; the
     * other four are the results networkChange can produce.
     */
    public enum PolyNetworkState {
        STATE_NONE,
        STATE_CONNECTED_AND_BOUND_HOST,
        STATE_CONNECTED_AND_BOUND_BUT_NOT_HAVE_THE_IP,
        STATE_CONNECTED_BUT_NOT_BOUND_HOST,
        STATE_NETWORK_DISCONNECTED
    }
}
