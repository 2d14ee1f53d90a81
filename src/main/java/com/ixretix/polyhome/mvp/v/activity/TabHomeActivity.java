/*
 * Hosts the main tabbed screen: a sliding side menu, a title bar, a tab strip whose indices 0 to 3
 * map to the home, scene, device and discover fragments, and popups listing families or rooms
 * below the title. Clicking a tab first clears the static edit-mode flags shared with the three
 * fragment presenters. Tab 3 is then shown directly, while the other tabs go through the
 * presenter. Work across screens runs through RxBus: the activity reacts to family-switch and
 * fragment-replace events, and it sends edit-mode, menu-opened, family-info and activity-result
 * events. The family popup and the room popup share one mPopupWindow field, so only the one
 * created last can be dismissed.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.UI;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lightwidget.dim_popupwindow.HPopupWindow;
import com.ixretix.lightwidget.listview.NonScrollListView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.FamilyListAdapter;
import com.ixretix.polyhome.adapter.RoomListAdapter;
import com.ixretix.polyhome.entity.FamilyUserQueryFamiliesEntity;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.entity.event.AvatarSwitchEvent;
import com.ixretix.polyhome.entity.event.EditDeviceInHomeScreenEvent;
import com.ixretix.polyhome.entity.event.FamilyInfoChangeEvent;
import com.ixretix.polyhome.entity.event.ReplaceFragmentEvent;
import com.ixretix.polyhome.entity.event.SlidingMenuOpenEvent;
import com.ixretix.polyhome.entity.event.SwitchFamilyEvent;
import com.ixretix.polyhome.manager.BPluginManager;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.manager.JxjInfoManager;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.p.activity.TabHomeActivityPresenter;
import com.ixretix.polyhome.mvp.p.fragment.DeviceFragmentPresenter;
import com.ixretix.polyhome.mvp.p.fragment.DevicePageFragmentPresenter;
import com.ixretix.polyhome.mvp.p.fragment.HomeFragmentPresenter;
import com.ixretix.polyhome.mvp.p.fragment.SceneFragmentPresenter;
import com.ixretix.polyhome.mvp.v.fragment.DeviceFragment;
import com.ixretix.polyhome.mvp.v.fragment.DiscoverFragment;
import com.ixretix.polyhome.mvp.v.fragment.HomeFragment;
import com.ixretix.polyhome.mvp.v.fragment.HomeMenuFragment;
import com.ixretix.polyhome.mvp.v.fragment.SceneFragment;
import com.ixretix.polyhome.net.tcp_udp.NetDispatcher;
import com.ixretix.polyhome.other.BakedBezierInterpolator;
import com.ixretix.polyhome.updateapk.DownloadApkService;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.utils.AndroidWorkaround;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.PolyTabStrip;
import com.ixretix.slidingmenulib.SlidingMenu;

import java.util.List;

/**
 * getPresenter() in this class is typed as the TabHomeActivityPresenter named here, and it takes
 * over the login checks, title changes, back handling and family switching.
 */
@Presenter(TabHomeActivityPresenter.class)
public class TabHomeActivity extends AppBaseActivity<TabHomeActivityPresenter> implements PolyTabStrip.ITabClick {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.view_tab_strip)
    PolyTabStrip mTabStrip;
    @Bind(R.id.iv_arrow)
    View mIvTitleArrow;
    @Bind(R.id.layout_title_text)
    View mLayoutTitleText;
    @Bind(R.id.iv_left_menu)
    ImageView mTvMenu;

    /**
     * Each popup content layout is inflated on first use and then kept. Later calls reuse the same
     * view and swap in a new adapter.
     */
    private View mLayoutPopWindow;
    private View mLayoutRoomPopWindow;
    /**
     * Holds whichever popup was shown last, family or room. Each show call overwrites it.
     */
    private HPopupWindow mPopupWindow;

    /**
     * Public so that other classes can reach the menu. toggleMenu is the path inside this class
     * that opens and closes it.
     */
    public SlidingMenu mSlidingMenu;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        findViewById(android.R.id.content);
        // The content view is handed to AndroidWorkaround only on devices that report a navigation
        // bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        return inflate(R.layout.activity_polyhome);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImageView titleLeft = UI.create(this).findById(R.id.iv_left_icon);
        // When isBplugin() is true, the left title icon shows a back arrow instead of the menu
        // selector.
        int drbRes = BPluginManager.getInstance().isBplugin() ? R.mipmap.icon_back : R.drawable.selector_icon_title_menu;
        titleLeft.setImageResource(drbRes);

        // The behind offset is 37.4% of the screen width, truncated to an int. For example, on a
        // 1080 px wide screen, 1080 × 0.374 = 403.92, which gives an offset of 403 px.
        int _345dp = (int) (RuleUtils.getScreenWidth() * 0.374f);

        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setMode(0);
        // The touch mode above the content depends on isBplugin(): 2 when it is true, 0 otherwise.
        int slidingMode = BPluginManager.getInstance().isBplugin() ? 2 : 0;
        mSlidingMenu.setTouchModeAbove(slidingMode);
        mSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        mSlidingMenu.setShadowDrawable(R.drawable.shadow);
        mSlidingMenu.setBehindOffset(_345dp);
        mSlidingMenu.setFadeDegree(0.55f);
        mSlidingMenu.setTouchmodeMarginThreshold(RuleUtils.dp2Px(30));
        mSlidingMenu.attachToActivity(this, 0);
        mSlidingMenu.setMenu(R.layout.activity_home_menu);
        // Each time the menu finishes opening, a SlidingMenuOpenEvent is broadcast so that
        // listeners elsewhere can refresh.
        mSlidingMenu.setOnOpenedListener(() -> RxBus.INSTANCE.send(new SlidingMenuOpenEvent()));

        // Fragments are added only on a fresh start. After a restore, Android's fragment manager
        // brings them back, and onViewInited sets the title from the restored tab index instead.
        if (null == savedInstanceState) {
            if (UserManager.INSTANCE.isLogin()) {
                switchFragment(R.id.container, HomeFragment.getInstance(), false, false);
                getPresenter().changeTitle(0);
            } else {
                switchFragment(R.id.container, DiscoverFragment.getInstance(), false, false);
                getPresenter().changeTitle(3);
                mTabStrip.setDefaultCheck(3);
            }
            switchFragment(R.id.menu_container, HomeMenuFragment.getInstance(), false, false);
        }
        initListener();
    }

    private void initListener() {
        mTabStrip.setOnTabClickListener(this);

        // The right title icon or text stays visible only when the discover tab is current. On
        // every other tab it starts hidden until edit mode shows it.
        if (mTabStrip.getCurrIndex() != 3) {
            TitleHelper.showRightIconOrText(mViewRoot, false);
        }

        TitleHelper.setOnRightClickListener(mViewRoot, getPresenter());
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);

        if (savedInstanceState != null) {
            getPresenter().changeTitle(mTabStrip.getCurrIndex());
        }

        addSubscription(
                RxBus.INSTANCE
                        .asObservable()
                        .subscribe(o -> {
                            // This reset runs before the guard below, so a family switch still
                            // resets the cloud-host flag, clears JxjInfoManager and stores the
                            // current family as the user's last family, even while the activity is
                            // finishing.
                            if (o instanceof SwitchFamilyEvent) {
                                NetDispatcher.sCloudHostIsEnable.set(true);
                                JxjInfoManager.getInstance().clear();
                                UserManager.INSTANCE.saveLastFamilyForUser(UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id"),
                                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_name"),
                                        UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_manager_id"));
                            }
                            if (mTabStrip == null || isFinishing())
                                return;

                            // On a family switch, the fragments of all four tabs are removed, the
                            // cached devices and rooms are cleared, every edit flag is reset and
                            // the device title returns to its default. Moving to tab 0 then
                            // rebuilds the home fragment on the next post.
                            if (o instanceof SwitchFamilyEvent) {
                                removeFragment(HomeFragment.getInstance());
                                removeFragment(SceneFragment.getInstance());
                                removeFragment(DeviceFragment.getInstance());
                                removeFragment(DiscoverFragment.getInstance());
                                DeviceDataManager.getInstance().clearDevice();
                                RoomDataManager.getInstance().clear();
                                HomeFragmentPresenter.sIsEditMode = false;
                                DevicePageFragmentPresenter.sIsEditMode = false;
                                SceneFragmentPresenter.sIsEditMode = false;
                                DeviceFragment.sTitle = getString(R.string.choose_room);
                                onTabChange(0);
                            } else if (o instanceof ReplaceFragmentEvent) {
                                replaceFragment(R.id.container, ((ReplaceFragmentEvent) o).getTargetFragment());
                            }
                        })
        );

    }

    @Override
    public void onBackPressed() {
        // Back only leaves edit mode when the current tab is the one whose flag is set. For
        // example, with tab 1 current and only HomeFragmentPresenter.sIsEditMode true, the press
        // goes to the presenter instead.
        if ((getTabStrip().getCurrIndex() == 0 && HomeFragmentPresenter.sIsEditMode) ||
                (getTabStrip().getCurrIndex() == 1 && SceneFragmentPresenter.sIsEditMode) ||
                (getTabStrip().getCurrIndex() == 2 && DevicePageFragmentPresenter.sIsEditMode)) {
            updateRightIcon(false);
        } else {
            getPresenter().onBackPressed();
        }
    }

    /**
     * Shows or hides the right title element and broadcasts the new edit state tagged with the
     * current tab index. With append false, this is how back leaves edit mode.
     */
    public void updateRightIcon(boolean append) {
        TitleHelper.showRightIconOrText(mViewRoot, append);
        RxBus.INSTANCE.send(new EditDeviceInHomeScreenEvent(append, getTabStrip().getCurrIndex()));
    }

    public void toggleMenu() {
        // The family-info refresh is sent only when the menu is about to open, not when it closes,
        // and only when isBplugin() is true.
        if (!mSlidingMenu.isMenuShowing()) {
            if (BPluginManager.getInstance().isBplugin())
                RxBus.INSTANCE.send(new FamilyInfoChangeEvent());
        }
        mSlidingMenu.toggle();
    }

    @Override
    public void onTabClick(int index) {
        HomeFragmentPresenter.sIsEditMode = false;
        SceneFragmentPresenter.sIsEditMode = false;
        DevicePageFragmentPresenter.sIsEditMode = false;
        RxBus.INSTANCE.send(new EditDeviceInHomeScreenEvent(false, 0));
        RxBus.INSTANCE.send(new EditDeviceInHomeScreenEvent(false, 1));
        RxBus.INSTANCE.send(new EditDeviceInHomeScreenEvent(false, 2));
        if (index != 3)
            getPresenter().processLogin(index);
        else
            onTabChange(index);
    }

    /**
     * Defaults to the posted path, which also swaps the fragment.
     */
    public void onTabChange(int index) {
        onTabChange(index, false);
    }

    public void onTabChange(int index, boolean noPost) {
        // The strip check happens at once, while the fragment swap is posted to the strip's
        // message queue and runs after the current work on the UI thread. An index outside 0 to 3
        // swaps no fragment but still changes the title.
        mTabStrip.check(index, false);
        if (!noPost) {
            mTabStrip.post(() -> {
                switch (index) {
                    case 0:
                        switchFragment(R.id.container, HomeFragment.getInstance(), false, false);
                        break;
                    case 1:
                        switchFragment(R.id.container, SceneFragment.getInstance(), false, false);
                        break;
                    case 2:
                        switchFragment(R.id.container, DeviceFragment.getInstance(), false, false);
                        break;
                    case 3:
                        switchFragment(R.id.container, DiscoverFragment.getInstance(), false, false);
                        break;
                }
                getPresenter().changeTitle(index);
                mTabStrip.startAnim();
            });
        } else {
            getPresenter().changeTitle(index);
            mTabStrip.startAnim();
        }
    }

    /**
     * Drops the fragments of the tabs that depend on a logged-in user. The discover fragment is
     * kept, since it is also the logged-out start screen.
     */
    public void onLogout() {
        removeFragment(HomeFragment.getInstance());
        removeFragment(SceneFragment.getInstance());
        removeFragment(DeviceFragment.getInstance());
        DeviceFragment.sTitle = getString(R.string.choose_room);
    }

    public void setTitleText(CharSequence s) {
        mTvTitle.setText(s);
    }

    public CharSequence getTitleText() {
        return mTvTitle.getText();
    }

    /**
     * Fades the view to fully opaque over 800 ms after a 50 ms delay, and returns the animator so
     * the caller can chain more settings.
     */
    public ViewPropertyAnimatorCompat alphaAnim(View view) {
        return ViewCompat.animate(view).alpha(1f)
                .setDuration(800)
                .setStartDelay(50)
                .setInterpolator(new BakedBezierInterpolator());
    }

    /**
     * index  0为首页   1为场景   2为设备
     */
    public void showOrHideDownArrow(int index) {
        // The arrow is shown only when a current family id is stored. On tab 2 it is also hidden
        // while DeviceFragmentPresenter reports page type 1, and any other index hides it.
        String familyId = UserManager.INSTANCE.getCurrentFamilyInfo("key_current_family_id");
        if (index == 0 && !TextUtils.isEmpty(familyId)) {
            mIvTitleArrow.setVisibility(View.VISIBLE);
        } else if (index == 2 && !TextUtils.isEmpty(familyId)) {
            if (DeviceFragmentPresenter.getCurrentPageType() == 1) {
                mIvTitleArrow.setVisibility(View.GONE);
            } else {
                mIvTitleArrow.setVisibility(View.VISIBLE);
            }
        } else {
            mIvTitleArrow.setVisibility(View.GONE);
        }
    }

    public PolyTabStrip getTabStrip() {
        return mTabStrip;
    }

    private void showFamilyWindow(List<FamilyUserQueryFamiliesEntity.DataEntity.FamiliesEntity> familiesEntities) {
        UI ui = UI.create(mLayoutPopWindow);
        ViewGroup.LayoutParams layoutParams = ui.findById(R.id.popup_scrooll).getLayoutParams();
        // A list of five or fewer families wraps its content. Longer lists are capped at a 253 dp
        // scroll height: for example, six families get 253 dp. The popup width is 82.9% of the
        // screen, which is 895 px on a 1080 px screen.
        if (familiesEntities.size() <= 5) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = RuleUtils.dp2Px(253);
        }
        ui.findById(R.id.popup_scrooll).requestLayout();

        // The popup is anchored to the title text and sits 1.5 dp below it, so it drops down from
        // the title.
        mPopupWindow = HPopupWindow.with(this, (ViewGroup) mLayoutPopWindow)
                .width((int) (RuleUtils.getScreenWidth() * 0.829f))
                .anchor(mLayoutTitleText, false)
                .offsetY(RuleUtils.dp2Px(1.5f))
                .create();
        mPopupWindow.show();
        // The new-family button is wired only after the window exists, because its click handler
        // dismisses mPopupWindow.
        showNewFamilyBtn();
    }

    private void showRoomWindow(List<RoomAllQueryEntity.DataEntity.ResultEntity> roomEntities) {
        UI ui = UI.create(mLayoutRoomPopWindow);
        ViewGroup.LayoutParams layoutParams = ui.findById(R.id.popup_scrooll).getLayoutParams();
        // Uses the same five-entry cutoff and size rules as the family popup, but without the
        // new-family button.
        if (roomEntities.size() <= 5) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = RuleUtils.dp2Px(253);
        }
        ui.findById(R.id.popup_scrooll).requestLayout();

        mPopupWindow = HPopupWindow.with(this, (ViewGroup) mLayoutRoomPopWindow)
                .width((int) (RuleUtils.getScreenWidth() * 0.829f))
                .anchor(mLayoutTitleText, false)
                .offsetY(RuleUtils.dp2Px(1.5f))
                .create();
        mPopupWindow.show();
    }

    private void showNewFamilyBtn() {
        UI ui = UI.create(mLayoutPopWindow);
        TextView textView = ui.findById(R.id.tv_new_family);
        // Opens FamilyManageActivity, then closes the popup.
        textView.setOnClickListener(v -> {
            new AcHelper.Builder(this).target(FamilyManageActivity.class).start();
            mPopupWindow.dismiss();
        });
    }

    public void onDataReceive(final FamilyUserQueryFamiliesEntity familyEntity) {
        if (mLayoutPopWindow == null) {
            mLayoutPopWindow = getLayoutInflater().inflate(R.layout.layout_top_arrow_popupwindow, null);
        }
        UI ui = UI.create(mLayoutPopWindow);
        NonScrollListView listView = ui.findById(R.id.lv_home_list);
        // A new adapter is built for each response and set before the window is shown, so the
        // popup opens already holding the current family list.
        FamilyListAdapter adapter = new FamilyListAdapter(this, familyEntity.getData().getFamilies());
        listView.setAdapter(adapter);
        showFamilyWindow(familyEntity.getData().getFamilies());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The numeric family id is turned into a string by concatenating it with an empty
            // string. The presenter then gets both the id and the name, and the popup is closed.
            String familyId = "" + adapter.getItem(position).getId();
            String familyName = adapter.getItem(position).getFamily_name();
            getPresenter().switchFamily(familyId, familyName);
            mPopupWindow.dismiss();
        });
    }

    public void showRoomList(List<RoomAllQueryEntity.DataEntity.ResultEntity> datas) {
        if (mLayoutRoomPopWindow == null) {
            mLayoutRoomPopWindow = getLayoutInflater().inflate(R.layout.layout_top_arrow_room_popupwindow, null);
        }
        UI ui = UI.create(mLayoutRoomPopWindow);
        NonScrollListView listView = ui.findById(R.id.lv_home_list);
        // The adapter is given DeviceFragment.sCurrentRoomId, so it can tell the current room
        // apart from the others.
        RoomListAdapter adapter = new RoomListAdapter(this, datas, DeviceFragment.sCurrentRoomId);
        listView.setAdapter(adapter);
        showRoomWindow(datas);
        // The presenter itself handles room selection, so this class has no room-click logic of
        // its own.
        listView.setOnItemClickListener(getPresenter());
    }

    /**
     * Closes whichever popup was stored last, family or room, and does nothing if neither has been
     * shown yet.
     */
    public void dismissLoadingWindow() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }


    public void changeAllRoomRightTextVisibility(boolean isChoose) {
        // Passes the title text and the presenter (as the click handler) to TitleHelper, which
        // shows or hides the right-side text according to isChoose.
        TitleHelper.setTitleRightOnlyText(mViewRoot, isChoose, getString(R.string.all_device_2), getPresenter());
    }

    public void showUpdateDialog(int versionCode, String downloadUrl) {
        new AlertDialog.Builder(this).setTitle("发现新版本是否更新?").setMessage("发现新版本: " + versionCode).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button starts DownloadApkService, with the URL under the
                // "downloadUrl" extra. The negative button has no listener, so it just closes the
                // dialog.
                Intent autoDownloadIntent = new Intent(TabHomeActivity.this, DownloadApkService.class);
                autoDownloadIntent.putExtra("downloadUrl", downloadUrl);
                startService(autoDownloadIntent);
            }
        }).setNegativeButton("以后更新", null).show();
    }

    public void setLeftMenuVisible(boolean visible) {
        // A false value uses GONE rather than INVISIBLE, so the left icon also gives up its space
        // in the layout.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mTvMenu.setVisibility(visibility);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered as an AvatarSwitchEvent, so bus subscribers must
        // check the request and result codes themselves.
        RxBus.INSTANCE.send(new AvatarSwitchEvent(requestCode, resultCode, data));
    }
}
