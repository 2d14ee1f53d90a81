/*
 * Shows a bound family's devices as pages in a ViewPager, picking by the presenter's page type
 * between one all-room adapter with the tab strip hidden and a per-room adapter driven by the tab
 * strip. updateScreen rebuilds the pager and is re-run when room data arrives. Hiding the fragment
 * asks the presenter to switch to the all-room type and tells each cached device page its parent
 * is hidden.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.Utils;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.AllRoomPagerAdapter;
import com.ixretix.polyhome.adapter.DevicePagerAdapter;
import com.ixretix.polyhome.mvp.p.fragment.DeviceFragmentPresenter;
import com.ixretix.polyhome.mvp.v.activity.TabHomeActivity;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.widget.PolyPagerTabStrip;

@Presenter(DeviceFragmentPresenter.class)
public class DeviceFragment extends AppBaseFragment<DeviceFragmentPresenter> {


    /**
     * Shared by all instances and read from resources once, when the class is first loaded.
     */
    public static String sTitle = Utils.appContext.getString(R.string.choose_room);
    public static String sCurrentDeviceRoomName = Utils.appContext.getString(R.string.all_device);
    public static String sCurrentRoomId = "";


    @Bind(R.id.vp)
    ViewPager mVp;
    @Bind(R.id.tab_strip)
    PolyPagerTabStrip mTabStrip;
    private DevicePagerAdapter mAdapter;
    private AllRoomPagerAdapter mAllRoomPagerAdapter;

    /**
     * Last visibility passed to onShowAndHideHint, returned by isShowToUser.
     */
    private boolean mIsShow;

    public static DeviceFragment getInstance() {
        return new DeviceFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The root starts fully transparent so the alpha animation started in onViewInited has a
        // hidden starting point.
        mViewRoot.setAlpha(0);
    }



    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        JLog.e("==onViewInited==");
        super.onViewInited(savedInstanceState);
        ((TabHomeActivity) getActivity()).alphaAnim(mViewRoot).start();

        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        mVp.setOffscreenPageLimit(2);
        updateScreen();
    }


    // 更新界面
    public void updateScreen() {
        JLog.e("Tab设备栏更新屏幕");
        // Without a bound family only a toast is shown, and the pager keeps whatever adapter it
        // already had.
        if (!UserManager.INSTANCE.hasBinding()) {
            ToastUtils.show(getString(R.string.user_is_not_binding_family));
        } else {
            if (DeviceFragmentPresenter.getCurrentPageType() == 1) {//全屋
                // The all-room adapter is created once and reused; later calls only refresh its
                // data before setting it on the pager again.
                if (mAllRoomPagerAdapter == null) {
                    mAllRoomPagerAdapter = new AllRoomPagerAdapter(getChildFragmentManager());
                } else {
                    mAllRoomPagerAdapter.notifyDataSetChanged();
                }
                mVp.setAdapter(mAllRoomPagerAdapter);
                mTabStrip.setVisibility(View.GONE);
            } else {
                // The per-room adapter is rebuilt on every call, so the tab strip is re-linked to
                // the pager and reset to the first tab.
                mAdapter = new DevicePagerAdapter(getChildFragmentManager());
                mVp.setAdapter(mAdapter);
                mTabStrip.setViewPager(mVp);
                mTabStrip.check(0);
                mTabStrip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onShowAndHideHint(boolean isShow) {
        mIsShow = isShow;
        if(!isShow) {
            getPresenter().changeToAllRoomType();
            // mAdapter stays null until the per-room branch of updateScreen has run at least once.
            if (mAdapter != null) {
                SparseArray<DevicePageFragment> fragmentList = mAdapter.getFragmentList();
                for (int i = 0; i < fragmentList.size(); i++) {
                    DevicePageFragment fragment = fragmentList.valueAt(i);
                    fragment.onParentHide();
                }
            }
        }
    }




    public boolean isShowToUser() {
        return mIsShow;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 房间数据接收完毕更新
     */
    public void onRoomDataReceive() {
        // Posting runs updateScreen on the UI thread after the current message, so callers need
        // not be on that thread.
        mVp.post(this::updateScreen);
    }


    public void changPage(int position) {
        if (mVp != null) {
            // The tab strip is updated first, then the pager scrolls with animation to the same
            // position.
            mTabStrip.forceCheck(position);
            mVp.setCurrentItem(position, true);
        }
    }

    public void changeToAllDevicePage() {
        if (mVp != null && mVp.getAdapter() != null) {

            // Selects the last page; with 4 pages, count - 1 gives position 3.
            int count = mVp.getAdapter().getCount();
            changPage(count - 1);
        }
    }
}
