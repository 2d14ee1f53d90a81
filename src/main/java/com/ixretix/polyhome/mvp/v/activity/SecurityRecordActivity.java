/*
 * Shows security records as three pager pages under a three-label segment control, and keeps the
 * two in step. A swipe checks the matching segment, and a segment tap moves the pager. Positions
 * pass straight between them, so label order and adapter page order must agree.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.SecurityRecordPageAdapter;
import com.ixretix.polyhome.mvp.p.activity.SecurityRecordActivityPresenter;
import com.ixretix.polyhome.widget.SimpleSegmentView;

@Presenter(value = {SecurityRecordActivityPresenter.class})
public class SecurityRecordActivity extends AppBaseActivity<SecurityRecordActivityPresenter> {
    @Bind(R.id.sv)
    SimpleSegmentView mViewSegment;
    @Bind(R.id.vp)
    ViewPager mVp;

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_security_record);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Label order here must match SecurityRecordPageAdapter's page order. For example, tapping
        // the second label moves the pager to index 1, whatever page the adapter puts there.
        mViewSegment.addText(getString(R.string.security), getString(R.string.open_lock), getString(R.string.le_camera_zhuapai_record));
        // Both listeners are attached before the adapter is set, so the pager's first page
        // selection already reaches the segment control.
        initListener();
        mVp.setAdapter(new SecurityRecordPageAdapter(getSupportFragmentManager()));
    }

    private void initListener() {
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page position maps one to one to segment index; for example, settling on page 2
                // checks the third label.
                mViewSegment.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewSegment.setOnSegmentSelectedListener(new SimpleSegmentView.ISimpleSegment() {
            @Override
            public void onSegmentSelected(int index, String text) {
                // Smooth-scrolls to the tapped index. The following onPageSelected then checks
                // that same segment again.
                mVp.setCurrentItem(index,true);
            }
        });
    }
}
