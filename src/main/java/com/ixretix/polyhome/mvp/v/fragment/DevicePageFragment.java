/*
 * Shows one room's device page: a pull-to-refresh grid of devices under a camera carousel, which
 * can be swapped for a playback area with four direction controls. The presenter feeds results
 * back through onDeviceDataReceive, stopRefresh and the environment-update methods. CameraWraper
 * supplies the camera list that drives both the carousel titles and the online icons, with both
 * indexed by the same position. A pull starts a device-list update plus a timeout that ends the
 * spinner if no reply comes. Losing visibility, onStop and onParentHide all stop the camera.
 * initView must run before setPagers or the environment-update methods, since it creates the
 * wrappers they use without null checks.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.corelib.utils.window.ToastUtils;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.girdview.ScrollListenerHeaderGridView;
import com.ixretix.lightwidget.touch.HoldTouchView;
import com.ixretix.lightwidget.utils.ScrollUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.BaseViewPagerAdapter;
import com.ixretix.polyhome.adapter.DeviceAddAdapter;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.event.CameraLandscapeEvent;
import com.ixretix.polyhome.entity.event.DevicePageChangeNotifyDeviceFragmentEvent;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.entity.tcp_udp.EnvironmentSensorEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.DevicePageFragmentPresenter;
import com.ixretix.polyhome.net.NetHelper;
import com.ixretix.polyhome.utils.CameraWraper;
import com.ixretix.polyhome.utils.HeaderGridExpandWraper;
import com.ixretix.polyhome.utils.HeaderMaxenseWraper;
import com.ixretix.polyhome.widget.AutoScrollViewPager;
import com.ixretix.ptr_lib.PtrClassicFrameLayout;
import com.ixretix.ptr_lib.PtrDefaultHandler;
import com.ixretix.ptr_lib.PtrFrameLayout;
import com.ixretix.remotecamera.model.DeviceInfo;
import com.ixretix.remotecamera.myView.RemoteCameraVideoView;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

@Presenter(value = DevicePageFragmentPresenter.class)
public class DevicePageFragment extends AppBaseFragment<DevicePageFragmentPresenter> {

    @Bind(R.id.gv)
    ScrollListenerHeaderGridView mGv;
    @Bind(R.id.shadow)
    View mShadow;
    @Bind(R.id.layout_ptr)
    PtrClassicFrameLayout mPtr;
    @Bind(R.id.pager)
    AutoFrameLayout mPager;
    @Bind(R.id.viewPager)
    AutoScrollViewPager mViewPager;
    @Bind(R.id.extent)
    AutoRelativeLayout mExtent;
    @Bind(R.id.play_window)
    AutoFrameLayout mPlayWindow;
    @Bind(R.id.vv_camera)
    RemoteCameraVideoView mVvCamera;
    @Bind(R.id.hv_position_left)
    HoldTouchView mHvPositionLeft;
    @Bind(R.id.hv_position_up)
    HoldTouchView mHvPositionUp;
    @Bind(R.id.hv_position_right)
    HoldTouchView mHvPositionRight;
    @Bind(R.id.hv_position_down)
    HoldTouchView mHvPositionDown;
    private DeviceAddAdapter mAdapter;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment.
     */
    private final Handler mTimeoutHandler = new Handler();
    /**
     * The empty string makes stopRefresh finish the spinner without showing any hint.
     */
    private final Runnable mTimeoutTask = () -> stopRefresh("");
    private int mMinHeight;
    private CameraWraper mCameraWraper;
    private HeaderMaxenseWraper mMaxenseWraper;
    private int mMaxHeight;
    private HeaderGridExpandWraper mHeaderWraper;
    private BaseViewPagerAdapter<String> mPagerAdapter;
    private List<String> mPagers = new ArrayList<>();
    private List<DeviceInfo> mCameras = new ArrayList<>();
    private List<DeviceInfo> mCameraIsLogin = new ArrayList<>();

    /**
     * Packs the room id, room name and page index into the arguments bundle under fixed keys
     * before returning the new fragment.
     */
    public static DevicePageFragment getInstance(String roomId, String roomName, int page) {
        Bundle bundle = new Bundle();
        bundle.putString("key_room_id", roomId);
        bundle.putString("key_room_name", roomName);
        bundle.putInt("key_page", page);
        DevicePageFragment fragment = new DevicePageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_page, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, this page publishes its room as the current one, both through
        // DeviceFragment's static fields and through an RxBus event. On becoming hidden it stops
        // any playing camera and brings the carousel back in place of the playback area.
        if (isVisibleToUser) {
            DeviceFragment.sTitle = getPresenter().getRoomName();
            DeviceFragment.sCurrentRoomId = getPresenter().getRoomId();
            RxBus.INSTANCE.send(new DevicePageChangeNotifyDeviceFragmentEvent(getPresenter()
                    .getRoomName()
                    , getPresenter().getRoomId()));
        } else {
            closeCamera();
            setVideoViewVisible();
        }
    }

    @Override
    public void onStop() {
        closeCamera();
        setVideoViewVisible();
        super.onStop();
        // Sent after super.onStop, once the camera has been stopped and the carousel restored.
        RxBus.INSTANCE.send(new CameraLandscapeEvent());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initHeader();
        initListener();
    }

    public CameraWraper getCameraWraper() {
        return mCameraWraper;
    }

    private void initHeader() {
        int screenWidth = RuleUtils.getScreenWidth();
        // Heights scale with screen width. On a 1080 px wide screen, the carousel gets (int)(1080
        // × 0.384) = 414 px and the playback area gets (int)(1080 × 0.7477) = 807 px.
        mMinHeight = (int) (screenWidth * 0.384f);
        mMaxHeight = (int) (screenWidth * 0.7477f);
        View headerView = new View(getActivity());
        // An empty header view is added to the grid.
        mGv.addHeaderView(headerView);
        mMaxenseWraper = new HeaderMaxenseWraper(mGv, getPresenter().getRoomId());
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = mMinHeight;
        mViewPager.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mExtent.getLayoutParams();
        layoutParams1.width = screenWidth;
        layoutParams1.height = mMaxHeight;
        mExtent.setLayoutParams(layoutParams1);
        mCameraWraper = new CameraWraper(getPresenter().getRoomId(), getPresenter().getRoomName());
        // Paired with unregisteCameraUpdate in onDestroyView.
        mCameraWraper.registeCameraUpdate();
        // The listener field is already set here, because field initializers run when the fragment
        // is constructed, before initView.
        mPagerAdapter = new BaseViewPagerAdapter<String>(getActivity(),
                                                         mPagers,
                                                         listener) {
            @Override
            protected void setIvIsonline(ImageView ivIsonline, int position, String item) {
                // Each call refetches the camera list. The online icon is shown only when that
                // camera's isLogin equals 1. If the list comes back null or empty, the icon's
                // visibility is left unchanged.
                mCameraIsLogin.clear();
                mCameraIsLogin = mCameraWraper.updateCameraInfo();
                if (mCameraIsLogin != null && mCameraIsLogin.size() > 0) {
                    if (1 == mCameraIsLogin.get(position).getIsLogin()) {
                        ivIsonline.setVisibility(View.VISIBLE);
                    } else {
                        ivIsonline.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void loadImage(ImageView view, int position, String item) {
                view.setImageResource(R.mipmap.camera_cover);
            }

            @Override
            public void setSubTitle(TextView textView, int position, String item) {
                textView.setText(item);
            }
        };

        setPagers();
    }

    /**
     * Public and callable after the views are unbound, hence the null checks on views below.
     * Titles are added in the order of mCameras, so carousel position i refers to camera i.
     */
    public void setPagers() {
        mPagers.clear();
        mCameras = mCameraWraper.updateCameraInfo();
        for (DeviceInfo deviceInfo : mCameras) {
            mPagers.add(deviceInfo.getDeviceName());
        }
        if (mPager != null && mViewPager != null && mExtent != null) {
            if (mPagers == null || mPagers.size() == 0) {
                mPager.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
            } else {
                // If the playback area is showing, the carousel stays hidden behind it. With no
                // cameras at all, both the carousel and its container are hidden.
                if (mExtent.isShown()) {
                    mPager.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.GONE);
                } else {
                    mPager.setVisibility(View.VISIBLE);
                    mViewPager.setVisibility(View.VISIBLE);
                }
            }
        }
        if (mViewPager != null && mPagerAdapter != null) {
            // The adapter is set again so the carousel rebuilds from the refilled title list.
            mViewPager.setAdapter(mPagerAdapter);
        }
    }

    private BaseViewPagerAdapter.OnAutoViewPagerItemClickListener listener = new BaseViewPagerAdapter.OnAutoViewPagerItemClickListener<String>() {
        @Override
        public void onItemClick(int position, String item) {
            QueryFamilyCameraEntity.DataEntity.CamerasEntity mCamerasEntity = mCameraWraper.getHeaderViewData(position);
            // A null entry for the tapped position means the camera list is out of date. The user
            // gets a toast asking for a refresh, and the carousel is rebuilt.
            if (mCamerasEntity == null) {
                ToastUtils.show("该设备不存在,请刷新数据！");
                setPagers();
            } else {
                // The carousel is hidden and the playback area shown before the presenter starts
                // that camera.
                mViewPager.setVisibility(View.GONE);
                mExtent.setVisibility(View.VISIBLE);
                getPresenter().setOnClick1(mCameraWraper.getDeviceInfo(position), mCamerasEntity);
            }
        }
    };

    public void updateHeader() {
        if (mGv != null) {
            // Runs 400 ms later on the grid's message queue. Both targets are null-checked because
            // either may not exist yet when the task runs.
            mGv.postDelayed(() -> {
                if (mHeaderWraper != null) {
                    mHeaderWraper.updateCameraInfo();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }, 400);
        }
    }

    @Override
    public void onDestroyView() {
        // Both wrappers are released before ButterKnife.unbind nulls the views.
        mMaxenseWraper.onDestroy();
        mCameraWraper.unregisteCameraUpdate();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initListener() {
        mGv.setOnScrollListener(new IScrollChange() {
            @Override
            public void onBottom(boolean isBottom) {
                // The shadow is shown whenever the grid is not scrolled to its bottom.
                showShadow(!isBottom);
            }
        });

        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                showHint(getString(R.string.refreshing_device));
                getPresenter().updateDeviceList();
                // The refresh indicator is ended after NetHelper.GLOBAL_TIMEOUT even if no reply
                // arrives. Passing an empty string shows no hint. A new pull drops the pending one
                // first, so it cannot end the new refresh early.
                mTimeoutHandler.removeCallbacks(mTimeoutTask);
                mTimeoutHandler.postDelayed(mTimeoutTask, NetHelper.GLOBAL_TIMEOUT);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates to the library's default test, so the grid's scroll position decides
                // whether a pull may start.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    public void stopRefresh(String error) {
        // Does nothing unless a refresh is running. Because of this, a timeout task that fires
        // after a reply already ended the refresh has no effect. Each completed refresh also asks
        // the presenter for fresh device states.
        if (mPtr != null && mPtr.isRefreshing()) {
            if (!TextUtils.isEmpty(error)) {
                showHint(error);
            }
            mPtr.refreshComplete();
            getPresenter().obtainDeviceState();
        }
    }

    public void showShadow(boolean show) {
        if (mShadow != null) {
            // The check is repeated inside the posted task because the view may be unbound between
            // posting and running. INVISIBLE keeps the shadow's layout space.
            mShadow.post(() -> {
                if (mShadow != null) {
                    mShadow.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    public void onDeviceDataReceive(List<DeviceListEntity.DataEntity.ListEntity> dataList) {
        // Sensor entries are filtered out of the device grid
        List<DeviceListEntity.DataEntity.ListEntity> mList = new ArrayList<>();
        if (dataList != null && dataList.size() > 0) {
            for (DeviceListEntity.DataEntity.ListEntity data : dataList) {
                if (!TextUtils.isEmpty(data.getProductname()) && data.getProductname().equals("temandhumsensor")) {
                    mList.add(data);
                }
            }
        }
        if (dataList != null) {
            // This removal changes the caller's list in place.
            dataList.removeAll(mList);
        }
        if (mGv != null) {
            // The first call creates the adapter and registers the presenter as both click
            // handlers. The presenter must implement IAbsClick, or the cast fails. Later calls
            // only notify the existing adapter.
            if (mAdapter != null && mGv.getAdapter() != null) {
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter = new DeviceAddAdapter(getActivity(), dataList);
                mGv.setAdapter(mAdapter);
                mAdapter.setOnAbsClick((IAbsClick) getPresenter());
                mAdapter.setOnDeviceAddClick(getPresenter());
            }
            // Posted with a 1 ms delay so the bottom check runs after the grid has processed the
            // new data. mShadow is bound alongside mGv, so it is set here.
            mShadow.postDelayed(() -> {
                if (ScrollUtils.isReachBottom(mGv)) {
                    showShadow(false);
                } else {
                    showShadow(true);
                }
            }, 1);
        }
    }

    public void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void updateMaxenseInfoEnvironment(EnvironmentSensorEntity data) {
        // Uses mMaxenseWraper without a null check, so it may only be called after initView.
        mMaxenseWraper.updateEnvironment(data);
    }

    public void onParentHide() {
        closeCamera();
    }

    public void closeCamera() {
        // Delegates to the presenter. It is called whenever the page stops, is hidden, or its
        // parent hides.
        getPresenter().stopCamera();
    }

    public void updateMaxenseInfoEnvironmentBySn(DeviceListEntity.DataEntity.ListEntity entity) {
        mMaxenseWraper.updateEnvironment(entity);
    }

    /**
     * Restores the default header state: the carousel is visible and the playback area is gone.
     */
    public void setVideoViewVisible() {
        if (mViewPager != null && mExtent != null) {
            mViewPager.setVisibility(View.VISIBLE);
            mExtent.setVisibility(View.GONE);
        }
    }

    /**
     * The playback container and video view are handed out so the presenter can drive camera
     * playback in them.
     */
    public ViewGroup getLeChengPlayWindow() {
        return mPlayWindow;
    }

    public RemoteCameraVideoView getLeChengVideoView() {
        return mVvCamera;
    }

    /**
     * These four getters expose the direction controls placed around the playback area.
     */
    public HoldTouchView getHvPositionLeft() {
        return mHvPositionLeft;
    }

    public HoldTouchView getmHvPositionUp() {
        return mHvPositionUp;
    }

    public HoldTouchView getHvPositionRight() {
        return mHvPositionRight;
    }

    public HoldTouchView getHvPositionDown() {
        return mHvPositionDown;
    }
}
