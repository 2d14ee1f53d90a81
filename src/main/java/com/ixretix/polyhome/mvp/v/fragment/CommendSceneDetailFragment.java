/*
 * Shows a recommended scene's detail page, titled by the presenter, with one grid of the required
 * device types already present and one grid of those missing. onExistDataUpdate compares the
 * current device list against the scene's needs and refills two lists that both adapters share. It
 * then sets which headers and the use button are visible and stretches the button area to the
 * bottom of the screen. While the page scrolls, the title fades out over the first 50 dp through
 * setTitleAlpha. onViewInited shifts the header and play bar by the status bar height.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.RuleUtils;
import com.ixretix.corelib.utils.window.StatusbarHelper;
import com.ixretix.lightwidget.abstracts.IScrollChange;
import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.lightwidget.scroll.ListenerScrollView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.SceneDetailExistAdapter;
import com.ixretix.polyhome.adapter.SceneDetailNoExistAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.manager.DeviceDataManager;
import com.ixretix.polyhome.mvp.p.fragment.CommendSceneDetailFragmentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;

import java.util.ArrayList;
import java.util.List;

@Presenter(CommendSceneDetailFragmentPresenter.class)
public class CommendSceneDetailFragment extends AppBaseFragment<CommendSceneDetailFragmentPresenter> {


    private SceneDetailExistAdapter mExistAdapter;
    private SceneDetailNoExistAdapter mDontExistAdapter;

    @Bind(R.id.gv_exist)
    NonScrollGridView mGvExist;
    @Bind(R.id.gv_dont_exist)
    NonScrollGridView mGvDontExist;
    @Bind(R.id.sv)
    ListenerScrollView mScrollView;
    @Bind(R.id.layout_btn_use)
    View mLayoutBtnUse;
    @Bind(R.id.tv_dont_exist)
    TextView mTvDontExist;
    @Bind(R.id.tv_exist)
    TextView mTvExist;

    /**
     * Current title opacity, from 1 for opaque to 0 for hidden; setTitleAlpha keeps it in that
     * range.
     */
    public float mTitleAlpha = 1.0f;

    public static CommendSceneDetailFragment getInstance(Bundle bundle) {
        CommendSceneDetailFragment fragment = new CommendSceneDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commend_scene_detail, null);
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGvExist.setFocusable(false);
        mScrollView.setOnScrollListener(new IScrollChange() {
            @Override
            public void onScrollChange(int l, int t, int oldl, int oldt) {
                // The alpha is (range - t) / range. If 50 dp came to 150 px, then t = 0 gives 1, t
                // = 75 gives 0.5, and t = 150 or more gives 0 or less, which the clamp turns into
                // 0; a negative t gives more than 1, which is clamped to 1.
                int scrollRange = RuleUtils.dp2Px(50f);
                float alpha = ((float) (scrollRange - t)) / scrollRange;
                setTitleAlpha(alpha);
            }
        });
        // The first fill uses the device list already held by DeviceDataManager; later refreshes
        // can call onExistDataUpdate again.
        onExistDataUpdate(DeviceDataManager.getInstance().getDeviceList());
    }


    public void onExistDataUpdate(List<DeviceListEntity.DataEntity.ListEntity> list) {


        // Both lists are cleared in place because the adapters keep these same list objects;
        // replacing the lists would leave the adapters showing old data.
        dontExist.clear();

        matchedData.clear();
        // Matching only runs when the presenter's title equals the qiye string. For any other
        // title both lists stay empty and the header and button visibility is left as it was.
        if (getResources().getString(R.string.qiye).equals(getPresenter().getTitle())) {

            // Entries built only for display, carrying the product name and a localized label.
            DeviceListEntity.DataEntity.ListEntity nightLight = new DeviceListEntity.DataEntity.ListEntity();
            nightLight.setProductname("nightlight");
            nightLight.setName(getResources().getString(R.string.nightlight));

            DeviceListEntity.DataEntity.ListEntity walllight = new DeviceListEntity.DataEntity.ListEntity();
            walllight.setProductname("walllight");
            walllight.setName(getResources().getString(R.string.walllight));

            boolean isNum = false;
            boolean isWall = false;
            // Scans the whole device list; a product name that appears more than once still adds
            // its entry only once.
            for (int i = 0; i < list.size(); i++) {
                if ("nightlight".equals(list.get(i).getProductname())) {
                    isNum = true;
                }
                if ("walllight".equals(list.get(i).getProductname())) {
                    isWall = true;
                }
            }

            if (isNum) {
                matchedData.add(nightLight);
            }
            if (isWall) {
                matchedData.add(walllight);
            }
            if (!isNum) {
                dontExist.add(nightLight);
            }
            if (!isWall) {
                dontExist.add(walllight);
            }

            // The count of missing types picks the layout. With 2 missing, only the missing header
            // shows. With 0 missing, the present header and the use button show. With 1 missing,
            // both headers show and the button is hidden, so the button only appears when both
            // types are present.
            if (dontExist.size() == 2) {
                mTvExist.setVisibility(View.GONE);
                mTvDontExist.setVisibility(View.VISIBLE);
                mLayoutBtnUse.setVisibility(View.GONE);
            } else if (dontExist.size() == 0) {
                mTvExist.setVisibility(View.VISIBLE);
                mTvDontExist.setVisibility(View.GONE);
                mLayoutBtnUse.setVisibility(View.VISIBLE);
            } else {
                mTvDontExist.setVisibility(View.VISIBLE);
                mTvExist.setVisibility(View.VISIBLE);
                mLayoutBtnUse.setVisibility(View.GONE);
            }

        }
        // 按钮区域填满列表下方剩余的屏幕高度
        mLayoutBtnUse.post(() -> {
            int screen = RuleUtils.getScreenHeight();

            int location[] = new int[2];
            mGvExist.getLocationInWindow(location);
            int posY = location[1] + mGvExist.getHeight();

            ViewGroup.LayoutParams params = mLayoutBtnUse.getLayoutParams();

            if (posY > screen) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = screen - posY;
            }
            mLayoutBtnUse.requestLayout();
        });
        // Each adapter is created once around its shared list; later calls only notify, relying on
        // the clear-and-refill above.
        if (mDontExistAdapter == null) {
            mDontExistAdapter = new SceneDetailNoExistAdapter(getActivity(), dontExist);
            mGvDontExist.setAdapter(mDontExistAdapter);
        } else {
            mDontExistAdapter.notifyDataSetChanged();
        }
        if (mExistAdapter == null) {
            mExistAdapter = new SceneDetailExistAdapter(getActivity(), matchedData);
            mGvExist.setAdapter(mExistAdapter);
        } else {
            mExistAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also returned by getMatchedData, so callers see the same list that each update clears and
     * refills.
     */
    private List<DeviceListEntity.DataEntity.ListEntity> matchedData = new ArrayList<>();

    // Held by mDontExistAdapter and cleared in place on each onExistDataUpdate.
    private final List<DeviceListEntity.DataEntity.ListEntity> dontExist = new ArrayList<>();

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        // On KitKat and above, the header grows and the play bar's bottom margin shrinks by the
        // status bar height. Both changes are relative, so each extra call to onViewInited shifts
        // them again.
        if (!StatusbarHelper.isLessKitkat()) {
            View playbar = find(R.id.layout_play);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) playbar.getLayoutParams();
            params.bottomMargin -= StatusbarHelper.getStatusBarHeightPx(getActivity());
            playbar.requestLayout();

            View header = find(R.id.layout_header);

            ViewGroup.LayoutParams headerParams = header.getLayoutParams();
            headerParams.height += StatusbarHelper.getStatusBarHeightPx(getActivity());
            header.requestLayout();
        }
    }

    public void updateTitleAlpha() {
        // Reapplies the stored alpha to the title inside the root view, for example after the
        // title has been redrawn.
        TitleHelper.setTitleAlpha(mViewRoot, mTitleAlpha);
    }

    @SuppressWarnings("WeakerAccess")
    public float getTitleAlpha() {
        return mTitleAlpha;
    }

    @SuppressWarnings("WeakerAccess")
    public void setTitleAlpha(float alpha) {
        // Stores the clamped value before applying it, so getTitleAlpha always returns a value
        // between 0 and 1.
        mTitleAlpha = clamp(alpha, 0, 1f);
        updateTitleAlpha();
    }

    private float clamp(float x, float min, float max) {
        // Caps x at max first and then raises it to min, so 1.4 becomes 1 and -0.2 becomes 0.
        return Math.max(min, Math.min(x, max));
    }

    public List<DeviceListEntity.DataEntity.ListEntity> getMatchedData() {
        // Returns the live list rather than a copy, so its contents change on the next
        // onExistDataUpdate.
        return matchedData;
    }
}
