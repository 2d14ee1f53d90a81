/*
 * Keeps one expandable header per camera of a room at the top of a HeaderGridView, in step with
 * the shared camera lists in CameraDataHelper. Each header is inflated, wrapped by the grid in a
 * FrameLayout container and tracked in containerList, whose order gives the index used by the
 * public methods and the listener callbacks. A container carries its DeviceInfo under tag_second
 * and its AnimExecutor under tag_first. After registeCameraUpdate, each CameraUpdateEvent on RxBus
 * runs updateCameraInfo, which drops, refreshes and adds headers before calling onHeaderUpdate;
 * expanding one header animates the others down to min, and unregisteCameraUpdate ends the
 * subscription.
 */
package com.ixretix.polyhome.utils;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.rx.tools.RxUtils;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.lechengcamera.polyhome.LeChengManager;
import com.ixretix.lightwidget.expand.ExpandFrameLayout;
import com.ixretix.lightwidget.expand.ExpandRelativeLayout;
import com.ixretix.lightwidget.girdview.HeaderGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.QueryFamilyCameraEntity;
import com.ixretix.polyhome.entity.event.CameraUpdateEvent;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.remotecamera.model.DeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HeaderGridExpandWraper {
    private HeaderGridView headerGridView;
    /**
     * Collapsed and expanded heights of a container's layout params, in pixels; expand and
     * collapse animate between these two, and isExpand compares against min.
     */
    private int min, max;
    private final String roomId;
    private final String roomName;
    private IHeaderWraper listener;
    /**
     * Containers in the order they were added; removals shift the indexes of later containers
     * down, so an index is only meaningful until the next removal.
     */
    private List<FrameLayout> containerList = new ArrayList<>();
    private Subscription mCameraSubscription;
    /**
     * Bounds derived from the screen width and applied to the inner camera layout, not to the
     * container itself.
     */
    private int mMinHeight, mMaxHeight;

    public HeaderGridExpandWraper(HeaderGridView headerGridView, int min, int max, String mRoomId, String mRoomName) {
        this.headerGridView = headerGridView;
        this.min = min;
        this.max = max;
        this.roomId = mRoomId;
        this.roomName = mRoomName;
        // The value comes from the screen width; with a width of 1080 the bounds become 414 (1080
        // × 0.384) and 807 (1080 × 0.7477).
        int screenHeigit = RuleUtils.getScreenWidth();
        mMinHeight = (int) (screenHeigit * 0.384f);
        mMaxHeight = (int) (screenHeigit * 0.7477f);
    }

    /**
     * Nothing is added unless the camera's serial number matches, ignoring case, the id of an
     * entry in CameraDataHelper.sDeviceInfo, so a camera without device info gets no header.
     */
    public void addHeaderView(QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity) {
        DeviceInfo inputDeviceInfo = null;
        for (int i = 0; i < CameraDataHelper.sDeviceInfo.size(); i++) {
            DeviceInfo deviceInfo = CameraDataHelper.sDeviceInfo.get(i);
            if (camerasEntity.getSn().equalsIgnoreCase(deviceInfo.getId())) {
                inputDeviceInfo = deviceInfo;
                break;
            }
        }
        if (inputDeviceInfo != null) {
            View headerView = LayoutInflater.from(headerGridView.getContext()).inflate(R.layout.layout_device_page_header, null);
            setLayoutParams(headerView);
            // The grid wraps the inflated view in its own FrameLayout, and that container, not the
            // inflated view, is what gets sized, animated and tagged.
            FrameLayout container = headerGridView.addHeaderView(headerView);
            setContainerLayoutParams(container);


            // The container must be in the list before updateHeaderView runs, because it looks the
            // header up by its list index.
            containerList.add(container);
            updateHeaderView(containerList.size() - 1, inputDeviceInfo);

            ExpandRelativeLayout expandRelativeLayout = getHeaderChild(getHeaderSize() - 1, R.id.layout_camera);
            ExpandFrameLayout expandFrameLayout = getHeaderChild(getHeaderSize() - 1, R.id.layout_cover_expand);
            int screenHeigit = RuleUtils.getScreenWidth();
            int coverMin = mMinHeight;
            // With a screen width of 1080 the cover can grow from 414 to 605 (1080 × 0.561), while
            // the camera layout goes up to 807.
            int coverMax = (int) (screenHeigit * 0.561f);
            int max = mMaxHeight;
            expandRelativeLayout.setMinAndMaxHeight(mMinHeight, max);
            expandFrameLayout.setMinAndMaxHeight(coverMin, coverMax);
        }
    }

    /**
     * The unchecked cast returns whatever type the caller assigns to; the index must be valid,
     * since an out-of-range index makes getHeaderView return null.
     */
    public <T> T getHeaderChild(int index, int resId) {
        return (T) getHeaderView(index).findViewById(resId);
    }


    public void registeCameraUpdate() {
        // Dropping any earlier subscription first means repeated calls do not stack listeners and
        // refresh the headers several times per event.
        RxUtils.unsubscribeIfNotNull(mCameraSubscription);
        mCameraSubscription = RxBus.INSTANCE
                .asObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    // Events are delivered on the main thread, which the view changes in
                    // updateCameraInfo need; any event that is not a CameraUpdateEvent is ignored.
                    @Override
                    public void onNext(Object event) {
                        if (event instanceof CameraUpdateEvent) {
                            updateCameraInfo();
                        }
                    }
                });
    }

    public void updateCameraInfo() {
        // Stale headers are removed before the update loop, so the loop only matches cameras
        // against containers that still belong to the room.
        deleteCamerInfo();
        for (int i = 0; i < CameraDataHelper.sCameraDataList.size(); i++) {
            QueryFamilyCameraEntity.DataEntity.CamerasEntity data = CameraDataHelper.sCameraDataList.get(i);
            String roomId = data.getRoom_id();
            boolean isInRoom = isInRoom(roomId);
            if (isInRoom) {
                // A false result makes addHeaderView try to add the camera, which still adds
                // nothing if the camera has no DeviceInfo.
                boolean isInList = updateCameraInfo(data);
                if (!isInList) {
                    addHeaderView(data);
                }
            }

        }
        // The listener is told once per refresh, whether or not any header changed.
        if (listener != null) {
            listener.onHeaderUpdate();
        }
    }

    private boolean isInRoom(String roomId) {
        // When this wrapper's room is the all-rooms entry, a camera counts if its own room exists;
        // otherwise its room id must equal this room's id, ignoring case.
        return RoomDataManager.getInstance().isAllRoom(this.roomId) ? RoomDataManager.getInstance().roomExist(roomId) : this.roomId.equalsIgnoreCase(roomId);
    }

    private boolean deleteCamerInfo() {
        List<Integer> needDeletePositions = new ArrayList<>();
        for (int i = 0; i < containerList.size(); i++) {
            FrameLayout container = containerList.get(i);
            DeviceInfo deviceInfo = (DeviceInfo) container.getTag(R.id.tag_second);
            // Containers without a DeviceInfo tag are kept.
            if (deviceInfo != null) {
                boolean hasid = CameraDataHelper.hasCameraInRoom(deviceInfo.getId(), roomId);
                if (!hasid) {
                    needDeletePositions.add(i);
                }
            }
        }
        boolean haveDelete = false;
        if (needDeletePositions.size() == 0) {
            haveDelete = false;
        } else {
            // The positions were gathered in rising order, and the sorted order is what makes the
            // index correction below work: for positions 1 and 3, index 1 is removed and then 3 −
            // 1 = 2.
            Collections.sort(needDeletePositions);
            for (int i = 0; i < needDeletePositions.size(); i++) {
                // each earlier removal shifts the remaining positions down by one
                removeHeaderView(needDeletePositions.get(i) - i);
                haveDelete = true;
            }
        }

        // True when at least one header was removed; each removal has already sent onRemove with
        // its shifted index.
        return haveDelete;
    }

    private boolean updateCameraInfo(QueryFamilyCameraEntity.DataEntity.CamerasEntity data) {
        boolean isInContainerList = false;
        for (int i = 0; i < containerList.size(); i++) {
            FrameLayout container = containerList.get(i);
            DeviceInfo deviceInfoTemp = (DeviceInfo) container.getTag(R.id.tag_second);
            // The id stored on the container is matched against the entry's serial number,
            // ignoring case, and the header is then refreshed with the current DeviceInfo object
            // from sDeviceInfo rather than the stored one.
            if (deviceInfoTemp != null && deviceInfoTemp.getId().equalsIgnoreCase(data.getSn())) {
                for (int j = 0; j < CameraDataHelper.sDeviceInfo.size(); j++) {
                    DeviceInfo deviceInfo = CameraDataHelper.sDeviceInfo.get(j);
                    if (deviceInfo.getId().equalsIgnoreCase(deviceInfoTemp.getId())) {
                        updateHeaderView(i, deviceInfo);
                        isInContainerList = true;
                        break;
                    }
                }
                // If the container matches but sDeviceInfo no longer holds that id, the search
                // goes on and may end with false.
                if (isInContainerList) {
                    return isInContainerList;
                }
            }
        }
        return isInContainerList;

    }

    private void updateHeaderView(int index, DeviceInfo deviceInfo) {
        // The DeviceInfo is stored on both the container and the inflated header, so code holding
        // either view can read the device from tag_second.
        containerList.get(index).setTag(R.id.tag_second, deviceInfo);
        View topView = containerList.get(index).getChildAt(0);
        if (topView != null) {
            topView.setTag(R.id.tag_second, deviceInfo);
        }
        TextView tvCameraName = getHeaderChild(index, R.id.tv_camera_name);
        ImageView ivIsOnline = getHeaderChild(index, R.id.iv_isonline);
        List<QueryFamilyCameraEntity.DataEntity.CamerasEntity> allData = CameraDataHelper.sCameraDataList;
        String name = "";
        // Without a matching camera entry the name stays empty; with several matches the last one
        // wins.
        for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity : allData) {
            if (deviceInfo.getId().equalsIgnoreCase(camerasEntity.getSn())) {
                name = camerasEntity.getCamera_name();
            }
        }

        tvCameraName.setText(name);
        // INVISIBLE keeps the icon's space in the layout, so the name does not shift when the
        // online state changes.
        if (deviceInfo.getIsLogin() == 0) {
            ivIsOnline.setVisibility(View.INVISIBLE);
        } else {
            ivIsOnline.setVisibility(View.VISIBLE);
        }
    }

    public void unregisteCameraUpdate() {
        RxUtils.unsubscribeIfNotNull(mCameraSubscription);
    }

    public int getHeaderSize() {
        return containerList.size();
    }

    /**
     * Returns the inflated header inside the container, or null, with the exception printed, when
     * the index is out of range.
     */
    public View getHeaderView(int index) {
        View view = null;
        try {
            view = containerList.get(index).getChildAt(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public QueryFamilyCameraEntity.DataEntity.CamerasEntity getHeaderViewData(int index) {
        // Returns null when the index is past the end or no camera entry matches the stored device
        // id.
        if (containerList.size() > index) {
            DeviceInfo deviceInfo = (DeviceInfo) containerList.get(index).getTag(R.id.tag_second);
            for (QueryFamilyCameraEntity.DataEntity.CamerasEntity camerasEntity : CameraDataHelper.sCameraDataList) {
                if (deviceInfo.getId().equalsIgnoreCase(camerasEntity.getSn())) {
                    return camerasEntity;
                }
            }
        }
        return null;
    }

    /**
     * Returns null, with the exception printed, when the index is out of range.
     */
    public DeviceInfo getDeviceInfo(int index) {
        DeviceInfo deviceInfo = null;
        try {
            deviceInfo = (DeviceInfo) containerList.get(index).getTag(R.id.tag_second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }

    //使用该方法会触发IHeaderWraper.onRemove()
    public void removeHeaderView(View header) {
        for (int i = 0; i < containerList.size(); i++) {
            View container = getHeaderView(i);
            // The comparison is by identity against the inflated header, not the container; the
            // grid is asked to remove the view even when it is not found in the list.
            if (container == header) {
                containerList.remove(i);
                if (listener != null) {
                    listener.onRemove(i);
                }
                break;
            }
        }
        headerGridView.removeHeaderView(header);
    }

    /**
     * On an out-of-range index the exception is caught and printed, and the listener is not
     * called.
     */
    public void removeHeaderView(int index) {
        try {
            FrameLayout item = containerList.remove(index);
            View container = item.getChildAt(0);
            // The inflated header is passed, matching the view overload above.
            headerGridView.removeHeaderView(container);
            if (listener != null) {
                listener.onRemove(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view inflated with a null parent has no layout params, so new ones are created; either
        // way the header starts at the collapsed height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, min);
        } else {
            params.height = min;
        }
        view.setLayoutParams(params);
    }

    private void setContainerLayoutParams(FrameLayout container) {
        // The grid gives its header containers list-item params, so the cast expects
        // AbsListView.LayoutParams.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) container.getLayoutParams();
        if (params == null) {
            params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, min);
        } else {
            params.height = min;
        }
        container.setLayoutParams(params);
    }


    public void expand(int index) {
        // All camera playback through LeChengManager is stopped before any header moves, even if
        // the index then turns out to be invalid.
        LeChengManager.getInstance().stopAll();
        try {
            FrameLayout container = containerList.get(index);
            // Others are collapsed before the chosen one expands, and onExpand is sent only after
            // both animations have started.
            collapseAllExcept(container);
            expand(container);
            if (listener != null) {
                listener.onExpand(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void collapseAll() {
        try {
            int i = 0;
            for (FrameLayout container : containerList) {
                // onCollapse is sent for every header in list order, including headers that are
                // already collapsed, before its animation starts.
                if (listener != null) {
                    listener.onCollapse(i);
                }
                collapse(container);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void collapseAllExcept(FrameLayout exceptContainer) {
        for (int i = 0; i < containerList.size(); i++) {
            FrameLayout container = containerList.get(i);
            // Containers are compared by identity, so only the one passed in is skipped.
            if (container == exceptContainer) {
                continue;
            }
            if (listener != null) {
                listener.onCollapse(i);
            }
            collapse(container);

        }
    }


    private void expand(FrameLayout container) {
        AnimExecutor animExecutor = getAnimExcutor(container);
        animExecutor.startAnim(max);
    }

    private void collapse(FrameLayout container) {
        AnimExecutor animExecutor = getAnimExcutor(container);
        animExecutor.startAnim(min);
    }


    /**
     * The check reads the current height, so a header in the middle of collapsing counts as
     * expanded until it reaches min; an out-of-range index gives false.
     */
    public boolean isExpand(int containerIndex) {
        boolean isExpand = false;
        try {
            FrameLayout container = containerList.get(containerIndex);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params != null && params.height > min) {
                isExpand = true;
            }
        } catch (Exception e) {
        }

        return isExpand;
    }

    private AnimExecutor getAnimExcutor(View view) {
        // One executor is created per container and kept in its tag, so a new animation on that
        // container can cancel the one still running.
        AnimExecutor executor = (AnimExecutor) view.getTag(R.id.tag_first);
        if (executor == null) {
            executor = new AnimExecutor(view, headerGridView, min);
            view.setTag(R.id.tag_first, executor);
        }
        return executor;
    }


    public void setHeaderWraperListener(IHeaderWraper wraperListener) {
        this.listener = wraperListener;
    }


    /**
     * Animates a view's layout height through the property name viewHeight, which ObjectAnimator
     * resolves to setViewHeight and getViewHeight by reflection, so renaming either method stops
     * the animation.
     */
    public static class AnimExecutor {
        private static final int ANIM_DURATION = 200;
        private static final String ANIM_FIELD = "viewHeight";
        private ObjectAnimator animator;
        private View view;
        private int min;
        private HeaderGridView gridView;

        public AnimExecutor(View view, HeaderGridView gridView, int min) {
            this.view = view;
            this.gridView = gridView;
            this.min = min;
        }

        private void startAnim(int targetHeight) {
            // A running animation is cancelled so that two animators never write the height of the
            // same view at once.
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            // With only a target value given, the animator reads the start height from
            // getViewHeight and runs for 200 ms.
            animator = ObjectAnimator.ofInt(this, ANIM_FIELD, targetHeight)
                    .setDuration(ANIM_DURATION);
            animator.start();
        }


        /**
         * Each animation frame sets the height and posts a notifyDataSetChanged to the grid's
         * adapter so the grid lays itself out again with the new header size.
         */
        public void setViewHeight(int count) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = count;
                view.setLayoutParams(params);
                ListAdapter adapter = gridView.getAdapter();
                if (adapter != null) {
                    if (adapter instanceof BaseAdapter) {
                        gridView.post(() -> ((BaseAdapter) adapter).notifyDataSetChanged());
                    } else if (adapter instanceof HeaderGridView.HeaderViewGridAdapter) {
                        gridView.post(() -> ((HeaderGridView.HeaderViewGridAdapter) adapter).notifyDataSetChanged());
                    }
                }
            }

        }

        public int getViewHeight() {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                return min;
            } else if (params.height <= 1) {
                params.height = min;
            }
            return params.height;
        }

    }

    /**
     * Callbacks carry the container's position in the list at the time of the call.
     */
    public interface IHeaderWraper {
        void onExpand(int index);

        void onCollapse(int index);

        void onRemove(int index);

        void onHeaderUpdate();
    }
}
