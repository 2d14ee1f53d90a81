/*
 * Lets the user pick a room for a device from a list. getInstance stores the device's serial
 * number, way, name, current room ID and camera flag as arguments for
 * DeviceEditRoomFragmentPresenter. The presenter delivers the room query result to onDataReceive,
 * and getAdapter exposes the adapter that was built.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.RoomAllQueryInDeviceFragmentAdapter;
import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.mvp.p.fragment.DeviceEditRoomFragmentPresenter;

@Presenter(DeviceEditRoomFragmentPresenter.class)
public class DeviceEditRoomFragment extends AppBaseFragment<DeviceEditRoomFragmentPresenter> {

    @Bind(R.id.lv_room_list)
    ListView mLvRoomList;
    private RoomAllQueryInDeviceFragmentAdapter mRoomAllQueryInDeviceFragmentAdapter;

    public static DeviceEditRoomFragment getInstance(String deviceSn, String way, String deviceName, String roomId, boolean isCamera) {
        DeviceEditRoomFragment fragment = new DeviceEditRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", deviceSn);
        bundle.putString("device_way", way);
        bundle.putString("device_name", deviceName);
        bundle.putString("roomid", roomId);
        bundle.putBoolean("isCamera", isCamera);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_edit_room, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected boolean onTitleLeftClick() {
        // Back is forwarded to the activity only while it exists and is not finishing. Only then
        // does the method return true.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.choose_room);
    }

    public void onDataReceive(RoomAllQueryEntity data) {

        // Each call builds a new adapter and replaces the previous one. data, getData() and
        // getResult() must all be non-null, or this line throws.
        mRoomAllQueryInDeviceFragmentAdapter = new RoomAllQueryInDeviceFragmentAdapter(getActivity(), data.getData().getResult());
        mLvRoomList.setAdapter(mRoomAllQueryInDeviceFragmentAdapter);
    }

    /**
     * Returns null until onDataReceive has run at least once.
     */
    public RoomAllQueryInDeviceFragmentAdapter getAdapter() {
        return mRoomAllQueryInDeviceFragmentAdapter;
    }
}
