/*
 * Drives the home screen. It fills three item views with security scenes, normal scenes and
 * devices, shows a host status bar, and wraps the content in a pull-to-refresh layout, while
 * HomeFragmentPresenter does the loading. A refresh starts on its own once the views are ready,
 * unless the status bar reports no network or an unbound host. Each refresh calls the presenter's
 * loadData and ends through stopRefresh, called either by the presenter or by a
 * NetHelper.GLOBAL_TIMEOUT timer. Results come back through the on...Receive methods, which read
 * the static HomeFragmentPresenter.sIsEditMode flag, as updateScreen also does.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.SecuritySceneStateEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.SceneListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.manager.PolyhomeNetworkManager;
import com.ixretix.polyhome.mvp.p.fragment.HomeFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.BindServerActivity;
import com.ixretix.polyhome.mvp.v.activity.FamilyManageActivity;
import com.ixretix.polyhome.mvp.v.activity.IntelligentCommunityActivity;
import com.ixretix.polyhome.mvp.v.activity.ShortcutDeviceChooseActivity;
import com.ixretix.polyhome.mvp.v.activity.ShortcutSceneChooseActivity;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.widget.PolyBaseEmptyItemView;
import com.ixretix.polyhome.widget.PolyItem1View;
import com.ixretix.polyhome.widget.PolyItem2View;
import com.ixretix.polyhome.widget.PolyItem3View;
import com.ixretix.polyhome.widget.PolyNetworkSnackView;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;

import java.util.List;

@Presenter(HomeFragmentPresenter.class)
public class HomeFragment extends AppBaseFragment<HomeFragmentPresenter> {

    @Bind(R.id.view_scroll)
    ListenerScrollView mScrollView;
    @Bind(R.id.view_family_security)
    PolyItem1View mViewPolyItem1;
    @Bind(R.id.view_scene)
    PolyItem2View mViewPolyItem2;
    @Bind(R.id.view_device)
    PolyItem3View mViewPolyItem3;
    @Bind(R.id.shadow)
    ImageView mShadow;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.pnsv)
    PolyNetworkSnackView mPnsv;
    @Bind(R.id.view_intelligent_community)
    PolyItem1View mViewIntelligentCommunity;

    /**
     * Set to true in initView and changed afterwards only by onShowAndHideHint. isShow exposes it.
     */
    private boolean mIsShow;
    /**
     * Restarted at each refresh start. The task passes an empty hint to stopRefresh, so a
     * timed-out refresh ends without a message.
     */
    private final Handler mTimeoutHandler = new Handler();
    private final Runnable mTimeoutTask = () -> stopRefresh("");

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, null);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initListener();
        getPresenter().onInitView();
        mIsShow = true;
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden item view takes no space in the scroll column.
     */
    private void setVisible(PolyBaseEmptyItemView view, boolean show) {
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Reuses the security item view as an add-a-home placeholder that opens FamilyManageActivity.
     * Unlike the other showNull methods, it does not call showNull itself.
     */
    public void showNullFamily(boolean show) {
        mViewPolyItem1.setNullViewIconAndText(R.mipmap.icon_home, getString(R.string.add_new_home));
        mViewPolyItem1.setOnNullViewClickListener(() -> new AcHelper.Builder(getActivity()).target(FamilyManageActivity.class).start());
        setVisible(mViewPolyItem1, show);
    }

    /**
     * Placeholder for an empty security list. A click opens the scene chooser with type "secu",
     * where showNullScene passes "no".
     */
    public void showNullSecurity(boolean show) {
        mViewPolyItem1.setNullViewIconAndText(R.mipmap.icon_security, getString(R.string.add_new_security));
        mViewPolyItem1.showNull();
        mViewPolyItem1.setOnNullViewClickListener(() -> jumpeToShortcutSceneActivity("secu"));
        setVisible(mViewPolyItem1, show);
    }

    @Override
    public void onShowAndHideHint(boolean isShow) {
        this.mIsShow = isShow;
    }

    public boolean isShow() {
        return mIsShow;
    }

    public void showNullScene(boolean show) {
        mViewPolyItem2.setNullViewIconAndText(R.mipmap.icon_scene, getString(R.string.add_new_scene));
        mViewPolyItem2.showNull();
        mViewPolyItem2.setOnNullViewClickListener(() -> jumpeToShortcutSceneActivity("no"));
        setVisible(mViewPolyItem2, show);
    }

    public void showNullDevice(boolean show) {
        mViewPolyItem3.setNullViewIconAndText(R.mipmap.icon_new_device, getString(R.string.add_new_device));
        mViewPolyItem3.showNull();
        mViewPolyItem3.setOnNullViewClickListener(() -> jumpeToShortcutDeviceActivity());
        setVisible(mViewPolyItem3, show);
    }

    /**
     * Navigates only when UserManager.INSTANCE.canDoThis(false) returns true; otherwise the click
     * does nothing here. The type travels in the extras under key_scene_type.
     */
    public void jumpeToShortcutSceneActivity(String type) {
        if (UserManager.INSTANCE.canDoThis(false)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_scene_type", type);
            new AcHelper.Builder(getActivity()).target(ShortcutSceneChooseActivity.class).extra(bundle).start();
        }
    }

    public void jumpeToShortcutDeviceActivity() {
        if (UserManager.INSTANCE.canDoThis(false)) {
            new AcHelper.Builder(getActivity()).target(ShortcutDeviceChooseActivity.class).start();
        }
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        // The views may be null here, so both are checked. The lambda checks mPtr again because
        // unbind can null it during the 150 ms delay. No auto-refresh starts while the bar reports
        // no network or an unbound host.
        if (mPnsv != null && mPtr != null) {
            if (mPnsv.getCurrentState() != PolyhomeNetworkManager.PolyNetworkState.STATE_NETWORK_DISCONNECTED
                    && mPnsv.getCurrentState() != PolyhomeNetworkManager.PolyNetworkState.STATE_CONNECTED_BUT_NOT_BOUND_HOST) {
                mPtr.postDelayed(() -> {
                    if (mPtr != null) {
                        mPtr.autoRefresh(true);
                    }
                }, 150);
            }
        }
    }


    private void initListener() {
        mPnsv.setOnButtonClickListener(new PolyNetworkSnackView.HintClickListener() {

            @Override
            public void onClick(PolyhomeNetworkManager.PolyNetworkState state) {
                // Only the unbound-host state has a button action, which opens BindServerActivity.
                // Every other state falls through the switch.
                switch (state) {
                    case STATE_CONNECTED_BUT_NOT_BOUND_HOST:
                        new AcHelper.Builder(getActivity()).target(BindServerActivity.class).start();
                        break;
                }
            }
        });
        // Ends a running refresh at once when the bar turns to no network or an unbound host,
        // rather than waiting for the timeout task.
        mPnsv.setNetworkSnackListener(state -> {
            if (state == PolyhomeNetworkManager.PolyNetworkState.STATE_NETWORK_DISCONNECTED
                    || state == PolyhomeNetworkManager.PolyNetworkState.STATE_CONNECTED_BUT_NOT_BOUND_HOST) {
                stopRefresh("");
            }
        });
        // onBottom(true) means the content is scrolled to its end, so the bottom shadow is hidden.
        // It shows again while content remains below.
        mScrollView.setOnScrollListener(new IScrollChange() {
            @Override
            public void onBottom(boolean b) {
                showShadow(!b);
            }
        });
        mPtr.setLoadingMinTime(1000);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getPresenter().loadData();
                // 假如超时还没有刷新，则停止。防止服务器无响应时，一直刷新，相当于onError
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start a refresh only when the library's default check finds the
                // content can be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * INVISIBLE keeps the shadow's space in the layout. The null check covers calls that arrive
     * after unbind.
     */
    public void showShadow(boolean b) {
        if (mShadow != null) {
            mShadow.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Static, so it needs no fragment instance. With no stored current family id, the title is the
     * hint_no_family string; otherwise it is the stored family name.
     */
    public static String getHomeTitle() {

        String id = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        return TextUtils.isEmpty(id) ? Utils.appContext.getString(R.string.hint_no_family) : UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name");
    }


    /**
     * Returns if the view is already unbound. A null or empty list shows the add-device
     * placeholder. Otherwise the presenter becomes the item-click and add listener before and
     * after the data update. The presenter must implement IAbsClick, or the cast throws
     * ClassCastException.
     */
    public void onDeviceDataReceive(List<DeviceListEntity.DataEntity.ListEntity> list) {
        if (mViewPolyItem3 == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            showNullDevice(true);
            return;
        }
        mViewPolyItem3.setOnDeviceItemClickListener((IAbsClick) getPresenter());
        mViewPolyItem3.onDeviceDataUpdate(list);
        mViewPolyItem3.setEditMode(HomeFragmentPresenter.sIsEditMode);
        mViewPolyItem3.setOnAddClickListener(getPresenter());
        // The shadow is checked 80 ms later, when the updated rows can already count in the scroll
        // view's isBottom result.
        mShadow.postDelayed(() -> {
                    if (mShadow != null)
                        showShadow(!mScrollView.isBottom());
                }

                , 80);
    }

    /**
     * Re-applies the shared edit-mode flag to each item view that is still bound. After 80 ms it
     * re-evaluates the shadow from the scroll position.
     */
    public void updateScreen() {
        if (mViewPolyItem1 != null) {
            mViewPolyItem1.setEditMode(HomeFragmentPresenter.sIsEditMode);
        }
        if (mViewPolyItem2 != null) {
            mViewPolyItem2.setEditMode(HomeFragmentPresenter.sIsEditMode);
        }
        if (mViewPolyItem3 != null) {
            mViewPolyItem3.setEditMode(HomeFragmentPresenter.sIsEditMode);
        }
        if (this.mShadow != null) {
            this.mShadow.postDelayed(() -> {
                if (mScrollView != null) {
                    showShadow(!mScrollView.isBottom());
                }
            }, 80);
        }
    }

    public void notifyDeviceUpdate() {
        if (mViewPolyItem3 != null) {
            mViewPolyItem3.notifyDataSetChanged();
        }
    }

    /**
     * Follows the same steps as onDeviceDataReceive for security scenes. The presenter also
     * listens to the on/off switches inside the security items.
     */
    public void onSceneSecurityReceive(List<SceneListEntity.DataBean.SenceListBean> list) {
        if (mViewPolyItem1 == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            showNullSecurity(true);
            return;
        }
        mViewPolyItem1.onSecurityDataReceive(list);
        mViewPolyItem1.setOnItemClickListener((IAbsClick) getPresenter());
        mViewPolyItem1.setOnAddClickListener(getPresenter());
        mViewPolyItem1.setEditMode(HomeFragmentPresenter.sIsEditMode);
        mViewPolyItem1.setOnSecurityCheckedChangeListener(getPresenter());
        mShadow.postDelayed(() -> {
                    if (mScrollView != null)
                        showShadow(!mScrollView.isBottom());
                }

                , 80);
    }

    /**
     * Normal scenes go to mViewPolyItem2. A null or empty list shows the add-scene placeholder
     * instead.
     */
    public void onSceneNormalDataReceive(List<SceneListEntity.DataBean.SenceListBean> list) {
        if (mViewPolyItem2 == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            showNullScene(true);
            return;
        }
        mViewPolyItem2.onScenesDataReceive(list);
        mViewPolyItem2.setOnItemClickListener((IAbsClick) getPresenter());
        mViewPolyItem2.setOnScenesAddClickListener(getPresenter());
        mViewPolyItem2.setEditMode(HomeFragmentPresenter.sIsEditMode);
        mShadow.postDelayed(() -> {
                    if (mScrollView != null)
                        showShadow(!mScrollView.isBottom());
                }

                , 80);
    }

    /**
     * Updates only the switch of the scene whose id the event carries, without reloading the list.
     */
    public void notifySecuritySceneStateChange(SecuritySceneStateEvent event) {
        if (mViewPolyItem1 != null) {
            mViewPolyItem1.notifySwitchButtonStateChange(event.getSceneId(), event.getState());
        }
    }

    /**
     * Does nothing unless a refresh is running. So a presenter result that arrives after the
     * timeout, or a timeout after a result, changes nothing. A non-empty hint is shown before the
     * refresh completes.
     */
    public void stopRefresh(String hint) {
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(hint)) {
                showHint(hint);
            }
            mPtr.refreshComplete();
        }
    }


    /**
     * Returns when the fragment has no activity. The long toast shows the code argument.
     */
    public void notifyUserDevOrSenceLoadErr(String msg, String code) {
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showLong(code);
    }

    /**
     * The binding check comes before online, so without a binding the bind-host prompt appears
     * even when online is true. Example: hasBinding false and online true give the warning icon
     * and the bind button. hasBinding true and online false give the warning icon, the
     * check-status hint and no button.
     */
    public void setHostState(boolean online) {
        if (mPnsv == null) {
            return;
        }
        mPnsv.setVisibility(View.VISIBLE);
        if (!UserManager.INSTANCE.hasBinding()) {
            mPnsv.setIcon(R.mipmap.icon_warning);
            mPnsv.setHint(Utils.appContext.getString(R.string.click_on_the_button));
            mPnsv.setButtonText(Utils.appContext.getString(R.string.bind_host));
            mPnsv.showOrHindButton(true);
        } else if (online) {
            mPnsv.setIcon(R.mipmap.soket_online);
            mPnsv.setHint(getString(R.string.host_online));
            mPnsv.showOrHindButton(false);
        } else {
            mPnsv.setIcon(R.mipmap.icon_warning);
            mPnsv.setHint(getString(R.string.host_check_status));
            mPnsv.showOrHindButton(false);
        }
    }

    /**
     * Each call shows the community entry as a placeholder row with a right arrow that opens
     * IntelligentCommunityActivity. The show argument only sets its visibility.
     */
    public void showNullIntelligentCommunity(boolean show) {
        mViewIntelligentCommunity.setNullViewIconAndText(R.mipmap.icon_door_lock, getString(R.string.intelligent_community));
        mViewIntelligentCommunity.setNullViewRgihtIcon(R.mipmap.icon_right_arrow);
        mViewIntelligentCommunity.showNull();
        mViewIntelligentCommunity.setOnNullViewClickListener(() -> jumpeToIntelligentCommunityActivity());
        setVisible(mViewIntelligentCommunity, show);
    }

    /**
     * Unlike the scene and device jumps, this navigation is not gated by canDoThis.
     */
    public void jumpeToIntelligentCommunityActivity() {
        new AcHelper.Builder(getActivity()).target(IntelligentCommunityActivity.class).start();
    }
}
