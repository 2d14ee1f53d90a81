/*
 * Screen for moving a dongle between networks, with two pages: DongleTo00Fragment at index 0 and
 * DongleToxxFragment at index 1, chosen with a segment view. mCurrentPage tracks the shown page
 * and reaches the fragments through RxBus. The refresh icon posts a RefreshHostDataEvent carrying
 * it with false, and the change button posts one with true. The network number first comes from
 * the netNum intent extra and is then replaced by values the presenter reports through
 * onDataReceive, with changes broadcast as NetNumberEvent. Leaving while on page 0 requires
 * confirming a dialog.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.window.DialogUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.event.NetNumberEvent;
import com.ixretix.polyhome.entity.event.RefreshHostDataEvent;
import com.ixretix.polyhome.entity.tcp_udp.GetIndividualizationDongleAttrEntity;
import com.ixretix.polyhome.mvp.p.activity.OffLineActivityPresenter;
import com.ixretix.polyhome.mvp.v.fragment.AppBaseFragment;
import com.ixretix.polyhome.mvp.v.fragment.DongleTo00Fragment;
import com.ixretix.polyhome.mvp.v.fragment.DongleToxxFragment;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.OffLineViewPager;
import com.ixretix.polyhome.widget.SimpleSegmentView;

import java.util.ArrayList;
import java.util.List;

@Presenter(OffLineActivityPresenter.class)
public class OffLineActivity extends AppBaseActivity<OffLineActivityPresenter> {
    @Bind(R.id.ssv)
    SimpleSegmentView mSimpleSegmentView;
    @Bind(R.id.vp)
    OffLineViewPager mVp;
    @Bind(R.id.btn_change)
    TextView mtvChange;
    private int mCurrentPage;
    /**
     * Holds the two pages in pager order; indexes 0 and 1 match the segment indexes and
     * mCurrentPage.
     */
    private List<AppBaseFragment> mFragments = new ArrayList<>();
    /**
     * Starts empty, so the labels show the 15/xxxx placeholder until a number arrives.
     */
    private String mNetNumber = "";

    @Override
    protected View inflateView(Bundle savedInstanceState) {
        return inflate(R.layout.activity_offline);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSimpleSegmentView.addText("Doogle->15/0000", "Doogle->15/xxxx");
        TitleHelper.showOrHideRight(mViewRoot, true);
        TitleHelper.setRightIcon(mViewRoot, R.mipmap.icon_refresh);
        initListener();
        initViewPagerData();
        // The launching intent needs an extras bundle; a missing netNum key falls back to an empty
        // string.
        mNetNumber = getIntent().getExtras().getString("netNum", "");
        mSimpleSegmentView.setText(1, "Doogle->" + (TextUtils.isEmpty(mNetNumber) ? "15/xxxx" : "15/" + mNetNumber));
        // Posted 2000 ms later on this thread's looper instead of at once, so it goes out after
        // initView and the pager setup have returned.
        new Handler().postDelayed(() -> {
            RxBus.INSTANCE.send(new NetNumberEvent(mNetNumber));
        }, 2 * 1000);
    }

    private void initViewPagerData() {
        DongleTo00Fragment dongleTo00Fragment = new DongleTo00Fragment();
        DongleToxxFragment dongleToxxFragment = new DongleToxxFragment();
        mFragments.add(dongleTo00Fragment);
        mFragments.add(dongleToxxFragment);
        FragmentAdapter adapter = new FragmentAdapter();
        mVp.setAdapter(adapter);
        mVp.setScanScroll(false);
        // Opens on page 1, with mCurrentPage and the segment check set to match, so all three
        // agree.
        mVp.setCurrentItem(1);
        mSimpleSegmentView.check(1);
        mCurrentPage = 1;
        mtvChange.setText(getString(R.string.modified_equipment_network));
    }

    @Override
    public String getLayoutTitle() {
        return getString(R.string.equipment_into_the_net);
    }

    private void initListener() {

        mSimpleSegmentView.setOnSegmentSelectedListener((index, text) -> {
            // Reselecting the page already shown does nothing, so no data is sent again.
            if (mVp.getCurrentItem() == index) return;
            mCurrentPage = index;
            // Switches without animation, updates the button text and asks the presenter to send
            // data for the new index.
            mVp.setCurrentItem(index, false);
            setText(index);
            getPresenter().sendData(index);
        });
    }

    @Override
    protected boolean onTitleRightClick() {
        // false marks a refresh from the title icon, unlike the change button's true.
        RxBus.INSTANCE.send(new RefreshHostDataEvent(mCurrentPage, false));
        return super.onTitleRightClick();
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Only page 0 asks for confirmation; returning true tells the base class the click was
        // handled, and false leaves the left click to it.
        if (mCurrentPage == 0) {
            // The dialog cannot be dismissed by back or an outside touch; only OK finishes the
            // activity, and Cancel does nothing further.
            DialogUtils.getBuilder(this)
                    .content(getString(R.string.change_dongle_hint1) + (TextUtils
                            .isEmpty(mNetNumber) ? "15/xxxx" : "15/" + mNetNumber) + getString(R.string
                            .change_dongle_hint2))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog, which) -> {
                        finish();
                    })
                    .onNegative((dialog, which) -> {

                    })
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Same confirmation as the title's left button; on page 1 the activity finishes directly
        // without calling super.
        if (mCurrentPage == 0) {
            DialogUtils.getBuilder(this)
                    .content(getString(R.string.change_dongle_hint1) + (TextUtils
                            .isEmpty(mNetNumber) ? "15/xxxx" : "15/" + mNetNumber) + getString(R.string
                            .change_dongle_hint2))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog, which) -> {
                        finish();
                    })
                    .onNegative((dialog, which) -> {

                    })
                    .show();
        } else {
            finish();
        }
    }

    private void setText(int index) {
        // Both cases set modified_equipment_network; any other index leaves the text as it is.
        switch (index) {
            case 0:
                mtvChange.setText(getString(R.string.modified_equipment_network));
                break;
            case 1:
                mtvChange.setText(getString(R.string.modified_equipment_network));
                break;
        }
    }

    @OnClick({R.id.btn_change})
    public void onClick(View view) {
        // Sends the current page with true, which sets it apart from the title refresh's false.
        RxBus.INSTANCE.send(new RefreshHostDataEvent(mCurrentPage, true));
    }

    public void onDataReceive(GetIndividualizationDongleAttrEntity entity) {
        // When the reported number differs, an event is sent. It carries the newly reported
        // value.
        if (!mNetNumber.equals(entity.getData().getNetnumaber())) {
            RxBus.INSTANCE.send(new NetNumberEvent(entity.getData().getNetnumaber()));
        }
        // Stored even when unchanged, then the page 1 segment label is rebuilt: "0A1B" gives
        // Doogle->15/0A1B, and empty gives Doogle->15/xxxx.
        mNetNumber = entity.getData().getNetnumaber();
        mSimpleSegmentView.setText(1, "Doogle->" + (TextUtils.isEmpty(mNetNumber) ? "15/xxxx" : "15/" + mNetNumber));
    }

    public String getNetNumber() {
        return mNetNumber;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Inner class so it can read mFragments and the activity's support FragmentManager; the page
     * count is mFragments.size(), which is two here.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }
}
