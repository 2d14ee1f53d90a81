/*
 * Supplies the three pages of a security record pager, each page being the fragment returned by
 * its class's getInstance().
 */
package com.ixretix.polyhome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixretix.polyhome.mvp.v.fragment.SecurityCameraPhotoGraphRecordPageFragment;
import com.ixretix.polyhome.mvp.v.fragment.SecurityLockRecordPageFragment;
import com.ixretix.polyhome.mvp.v.fragment.SecurityRecordPageFragment;

public class SecurityRecordPageAdapter extends FragmentPagerAdapter {


    public SecurityRecordPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 map to the record and lock pages. Every other position gets the camera
        // photo page, and with getCount of 3 that is only position 2.
        if (position == 0) {
            return SecurityRecordPageFragment.getInstance();
        } else if (position == 1) {
            return SecurityLockRecordPageFragment.getInstance();
        } else {
            return SecurityCameraPhotoGraphRecordPageFragment.getInstance();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
