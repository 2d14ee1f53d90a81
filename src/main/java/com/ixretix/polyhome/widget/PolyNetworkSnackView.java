/*
 * Shows a hint bar for network and cloud-host status, and gives admin users a bind-host button.
 * While attached, it listens to two streams. Network states from PolyhomeNetworkManager are
 * forwarded unchanged into mNetworkSubscriber. RxBus events either replay the last state or put up
 * a fixed error hint. Each state handled by onAnyState is stored in mCurrentState and passed to an
 * optional INetworkSnack, and the stored state goes to a HintClickListener when the button is
 * tapped. Attaching subscribes and sets the button's click target, and detaching ends both
 * subscriptions.
 */
package com.ixretix.polyhome.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.CloudHostStateChangeEvent;
import com.ixretix.polyhome.entity.event.HostOnLineEvent;
import com.ixretix.polyhome.entity.event.RestSnackViewEvent;
import com.ixretix.polyhome.entity.event.ServerDisconnectEvent;
import com.ixretix.polyhome.entity.event.ServerValidateTimeOutEvent;
import com.ixretix.polyhome.manager.PolyhomeNetworkManager;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.user.UserManager;

import rx.Subscriber;
import rx.Subscription;

public class PolyNetworkSnackView extends PolySnackView implements View.OnClickListener {
    /**
     * Last state seen by onAnyState. It stays STATE_NONE until the first one arrives, and it is
     * the value that button clicks and getCurrentState report.
     */
    private PolyhomeNetworkManager.PolyNetworkState mCurrentState = PolyhomeNetworkManager.PolyNetworkState.STATE_NONE;
    /**
     * Callback set fed by the network stream and by CloudHostStateChangeEvent replays. onAnyState
     * keeps mCurrentState and visibility in step, while the other callbacks set the hint text and
     * the button.
     */
    private PolyhomeNetworkManager.NetworkSubscriber mNetworkSubscriber =
            new PolyhomeNetworkManager.NetworkSubscriber() {
                @Override
                public void onConnectedAndBound() {

                }

                @Override
                public void onConnectedButDontBoundHost() {
                    // Only admins get the bind-host button. Everyone else gets a hint to ask the
                    // manager and no button, so in this case clicks can only come from admins.
                    if (!UserManager.INSTANCE.isAdmin()) {
                        setHint(getContext().getString(R.string.contact_manager_to_bind_host));
                        showOrHindButton(false);
                    } else {
                        setHint(Utils.appContext.getString(R.string.click_on_the_button));
                        setButtonText(Utils.appContext.getString(R.string.bind_host));
                        showOrHindButton(true);
                    }
                }

                @Override
                public void onConnectedAndBoundButDontHaveTheIp() {

                }

                @Override
                public void onDisconnected() {
                    JLog.d("网络断开");
                    // Uses the text from setDisconnectedText if one was given, otherwise the
                    // default resource string. This callback does not change the bar's visibility.
                    setHint(mDisconnectedText);
                    showOrHindButton(false);
                }

                @Override
                public void onInterrupt(Throwable e) {
                    JLog.d("发生错误: " + e);
                }

                @Override
                public boolean onAnyState(PolyhomeNetworkManager.PolyNetworkState state) {
                    // Stored first so a later CloudHostStateChangeEvent can replay it and a click
                    // can report it, even when the cloud-host check below fails.
                    mCurrentState = state;

                    // The listener hears about every state, whether or not the bar's visibility
                    // changes.
                    if (iNetworkSnack != null) {
                        iNetworkSnack.onStateChange(mCurrentState);
                    }

                    if (NetDispatcher.cloudHostIsEnable()) {

                        // When mFixState is true, visibility is left as it is and the method
                        // returns true.
                        if (!mFixState) {
                            // The bar is shown only once a current family is known; a null or
                            // empty family id forces it hidden.
                            boolean canShow = !TextUtils.isEmpty(UserManager.INSTANCE.getCurrentFamilyInfo
                                    ("key_current_family_id"));

                            // Hidden for either bound state or when no family is set; every other
                            // state makes it visible.
                            if (state == PolyhomeNetworkManager.PolyNetworkState.STATE_CONNECTED_AND_BOUND_HOST ||
                                    state == PolyhomeNetworkManager
                                            .PolyNetworkState.STATE_CONNECTED_AND_BOUND_BUT_NOT_HAVE_THE_IP ||
                                    !canShow) {
                                hide();
                            } else {
                                show();
                            }
                            // Only this path returns false. The cloud-host-off and fixed-state
                            // paths both return true.
                            return false;
                        }
                    } else {
                        // With the cloud host off, the unable-to-connect hint is shown whatever
                        // the network state is.
                        showUnableToConnectCloudHost();
                    }
                    return true;
                }
            };

    private HintClickListener mHintClickListener;
    /**
     * Default hint for onDisconnected, read from the application context when the view is created.
     */
    private String mDisconnectedText = Utils.appContext.getString(R.string.network_disconnected);

    private Subscription mCloudHostSubs;
    private Subscription mNetworkSubs;
    private boolean mFixState;

    public PolyNetworkSnackView(Context context) {
        super(context);
    }

    public PolyNetworkSnackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyNetworkSnackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolyNetworkSnackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setDisconnectedText(String disconnectedText) {
        mDisconnectedText = disconnectedText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after super.onAttachedToWindow, which binds mRvBtn again; after an earlier detach
        // the button field is null until then.
        setOnHintButtonClick(this);
        // The Subscription is kept so onDetachedFromWindow can end it.
        mNetworkSubs = PolyhomeNetworkManager.getInstance().networkChange()
                .subscribe(new Subscriber<PolyhomeNetworkManager.PolyNetworkState>() {
                    @Override
                    public void onCompleted() {
                        mNetworkSubscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mNetworkSubscriber.onError(e);
                    }

                    @Override
                    public void onNext(PolyhomeNetworkManager.PolyNetworkState state) {
                        mNetworkSubscriber.onNext(state);
                    }
                });

        // Every RxBus event arrives here, but only the five types below are acted on. Others are
        // ignored, and errors or completion do nothing.
        mCloudHostSubs = RxBus.INSTANCE.asObservable()
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof CloudHostStateChangeEvent) {
                            if (NetDispatcher.cloudHostIsEnable()) {
                                // The cloud host is enabled again, so the last state is fed back
                                // through the normal state handling.
                                mNetworkSubscriber.onNext(mCurrentState);
                            } else {
                                showUnableToConnectCloudHost();
                            }
                        } else if (o instanceof HostOnLineEvent) {
                            showHostOffline();
                        } else if (o instanceof ServerDisconnectEvent) {
                            showConnectServerError();
                        } else if (o instanceof RestSnackViewEvent) {
                            hide();
                        } else if (o instanceof ServerValidateTimeOutEvent) {
                            showServerValidateTimeOut();
                        }
                    }
                });
    }

    /**
     * All four of these helpers follow one pattern: make the bar visible, set a fixed error hint,
     * and hide the button so no click is possible.
     */
    private void showUnableToConnectCloudHost() {
        show();
        setHint(getContext().getString(R.string.error_to_connect_host_try_again_later));
        showOrHindButton(false);
    }

    private void showHostOffline() {
        show();
        setHint(getContext().getString(R.string.family_host_is_offline));
        showOrHindButton(false);
    }

    private void showConnectServerError() {
        show();
        setHint(getContext().getString(R.string.connectserver_error));
        showOrHindButton(false);
    }

    private void showServerValidateTimeOut() {
        show();
        setHint(getContext().getString(R.string.servervalidate_timeout));
        showOrHindButton(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both subscriptions end before super unbinds the views, so no relayed state or bus event
        // reaches setHint with null views.
        RxUtils.unsubscribeIfNotNull(mNetworkSubs);
        RxUtils.unsubscribeIfNotNull(mCloudHostSubs);
        super.onDetachedFromWindow();
    }

    public void setOnButtonClickListener(HintClickListener hintClickListener) {
        mHintClickListener = hintClickListener;
    }

    private INetworkSnack iNetworkSnack;

    public void setNetworkSnackListener (INetworkSnack iNetworkSnack){
        this.iNetworkSnack = iNetworkSnack;
    }

    public interface INetworkSnack{
        void onStateChange(PolyhomeNetworkManager.PolyNetworkState state);
    }

    public PolyhomeNetworkManager.PolyNetworkState getCurrentState() {
        return mCurrentState;
    }

    /**
     * Clicks arrive through onClick(state) carrying mCurrentState. The View overload is empty, so
     * a subclass only has to implement the state one.
     */
    public abstract static class HintClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {

        }

        public abstract void onClick(PolyhomeNetworkManager.PolyNetworkState state);
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until setOnButtonClickListener has been called; the listener then gets
        // the state stored at the moment of the tap.
        if (mHintClickListener != null) {
            mHintClickListener.onClick(mCurrentState);
        }
    }
}
