/*
 * Builds one DevicePageFragment per room in RoomDataManager, plus a final page with an empty id
 * and name. All are created once in the constructor and stored by page index. For example, three
 * rooms give keys 0–2 with numbers 1–3 and an extra page at key 3 numbered 4, so getCount is 4.
 * Rooms added later are not picked up by this adapter.
 */
package com.ixretix.polyhome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;

import com.ixretix.polyhome.entity.RoomAllQueryEntity;
import com.ixretix.polyhome.manager.RoomDataManager;
import com.ixretix.polyhome.mvp.v.fragment.DevicePageFragment;

import java.util.List;

public class DevicePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<DevicePageFragment> mFragments = new SparseArray<>();

    public DevicePagerAdapter(FragmentManager fm) {
        super(fm);
        List<RoomAllQueryEntity.DataEntity.ResultEntity> roomDatas = RoomDataManager.getInstance().getRoomDatas();
        for (int i = 0; i < roomDatas.size(); i++) {
            RoomAllQueryEntity.DataEntity.ResultEntity entity = roomDatas.get(i);
            mFragments.put(i, DevicePageFragment.getInstance(entity.getRoom_id(), entity.getRoom_name(), i+1));
        }
        // The extra page sits at index roomDatas.size(), just after the last room, so it always
        // comes last.
        mFragments.put(roomDatas.size(), DevicePageFragment.getInstance("", "", roomDatas.size()+1));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager discard and rebuild every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < mFragments.size(); i++) {
            DevicePageFragment fragment = mFragments.valueAt(i);
        }
    }

    /**
     * Returns the adapter's own SparseArray, so changes a caller makes to it alter what getItem
     * and getCount return.
     */
    public SparseArray<DevicePageFragment> getFragmentList(){
        return mFragments;
    }
}
