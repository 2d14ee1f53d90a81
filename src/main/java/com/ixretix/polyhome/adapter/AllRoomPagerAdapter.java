/*
 * Pager adapter holding exactly one AllRoomFragment, created with argument 1 in the constructor,
 * and getCount returns 1 to match.
 */
package com.ixretix.polyhome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ixretix.polyhome.mvp.v.fragment.AllRoomFragment;

import java.util.ArrayList;
import java.util.List;

public class AllRoomPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments = new ArrayList<>();


    public AllRoomPagerAdapter(FragmentManager fm) {
        super(fm);
        mFragments.add(AllRoomFragment.getInstance(1));
    }


    @Override
    public int getItemPosition(Object object) {
        // 不返回的话, 无法刷新fragment
        return POSITION_NONE;
    }

    /**
     * Only position 0 exists in the backing list.
     */
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * Asks the single fragment to refresh its own data before the pager re-queries positions. A
     * failed cast or update is swallowed so that the base notification still runs.
     */
    @Override
    public void notifyDataSetChanged() {
        try {
            Fragment fragment = getItem(0);
            AllRoomFragment recyclerFragment = (AllRoomFragment) fragment;
            recyclerFragment.update();
        } catch (Exception ignore) {

        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }


}
