/*
 * Shows a light panel's switch channels in a grid and the scene names bound to its two mode
 * panels. The presenter supplies the title and receives the grid adapter's item clicks. It pushes
 * data in through updateData and setPanelData, toggles help icons with resetRightIcon, and reaches
 * the bound views through the getters. The two right-hand edit groups are hidden for non-admins in
 * initView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lightwidget.girdview.NonScrollGridView;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.LnLightPanelAdapter;
import com.ixretix.polyhome.entity.tcp_udp.DeviceListEntity;
import com.ixretix.polyhome.interfaces.IAbsClick;
import com.ixretix.polyhome.mvp.p.fragment.LnLightPanelFragmentPresenter;
import com.ixretix.polyhome.user.UserManager;
import com.ixretix.polyhome.widget.PolyModeView;

import java.util.List;

@Presenter(LnLightPanelFragmentPresenter.class)
public class LnLightPanelFragment extends AppBaseFragment<LnLightPanelFragmentPresenter> {

    @Bind(R.id.panel_1)
    PolyModeView mPanel1;
    @Bind(R.id.panel_2)
    PolyModeView mPanel2;
    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;
    @Bind(R.id.gv)
    NonScrollGridView mGv;

    public static LnLightPanelFragment getInstance(Bundle bundle) {
        LnLightPanelFragment fragment = new LnLightPanelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lnlightpanel, null);
    }

    private LnLightPanelAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //管理员可见，非管理员不可见
        boolean isAdmin = UserManager.INSTANCE.isAdmin();
        // GONE removes the groups from layout entirely; admins keep whatever visibility the layout
        // gives them.
        if (!isAdmin) {
            mRightGroupPencil.setVisibility(View.GONE);
            mRightGroupWord.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    protected boolean showTitleRight() {
        return super.showTitleRight();
    }

    public PolyModeView getPanel1() {
        return mPanel1;
    }

    public PolyModeView getPanel2() {
        return mPanel2;
    }

    /**
     * Triggers the activity's back handling, then reports true only while the activity is still
     * attached and not finishing.
     */
    @Override
    protected boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return getActivity() != null && !getActivity().isFinishing();
    }

    /**
     * Trims the list in place, so the caller's list is changed too, then builds a new adapter over
     * it.
     */
    public void updateData(List<DeviceListEntity.DataEntity.ListEntity> mDatas) {
        if (mDatas != null) {
            // Walks backwards so removals don't shift entries still to be checked, and index 0,
            // whose type drives every test, is visited last. For example, type "62" with ways 1 to
            // 4 drops way "4" and keeps three keys. An empty list skips the loop. A null list
            // skips filtering but still reaches the adapter.
            for (int i = mDatas.size() - 1; i >= 0; i--) {
                if (("62".equals(mDatas.get(0).getType()) ||
                        "38".equals(mDatas.get(0).getType()))
                        && "4".equals(mDatas.get(i).getWay())) {
                    //过滤面板至只剩余前三个按键
                    mDatas.remove(mDatas.get(i));
                } else if (("61".equals(mDatas.get(0).getType()) ||
                        "37".equals(mDatas.get(0).getType()))
                        && "3".equals(mDatas.get(i).getWay())) {
                    //过滤面板至只剩余前两个按键
                    mDatas.remove(mDatas.get(i));
                } else if (("60".equals(mDatas.get(0).getType()) ||
                        "36".equals(mDatas.get(0).getType()))
                        && "2".equals(mDatas.get(i).getWay())) {
                    //过滤面板至只剩余第一个按键
                    mDatas.remove(mDatas.get(i));
                }
            }
        }
        mAdapter = new LnLightPanelAdapter(getActivity(), mDatas);
        // The presenter must implement IAbsClick, or this cast throws ClassCastException.
        mAdapter.setOnAbsClick((IAbsClick) getPresenter());
        mGv.setAdapter(mAdapter);
    }

    /**
     * The list must be non-null. An empty list labels both panels as unbound. Otherwise way "1"
     * names panel 1 and way "2" names panel 2, and a later entry with the same way overwrites an
     * earlier one. Other ways are ignored, and a panel with no matching entry keeps its current
     * text.
     */
    public void setPanelData(List<DeviceListEntity.DataEntity.ListEntity.Panelkeys> mPanelDatas) {
        if (mPanelDatas.size() == 0) {
            mPanel1.setText(getResources().getString(R.string.not_bind_scene));
            mPanel2.setText(getResources().getString(R.string.not_bind_scene));

        } else {
            for (int i = 0; i < mPanelDatas.size(); i++) {
                if (mPanelDatas.get(i).getWay().equals("1")) {
                    mPanel1.setText(mPanelDatas.get(i).getName());
                } else if (mPanelDatas.get(i).getWay().equals("2")) {
                    mPanel2.setText(mPanelDatas.get(i).getName());
                }

            }
        }
    }

    /**
     * Shows the help icon on both panels, or passes resource id 0 to both when isShow is false.
     */
    public void resetRightIcon(boolean isShow) {
        if (isShow) {
            mPanel1.setRightTopIcon(R.mipmap.icon_help_2);
            mPanel2.setRightTopIcon(R.mipmap.icon_help_2);
        } else {
            mPanel1.setRightTopIcon(0);
            mPanel2.setRightTopIcon(0);
        }
    }

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }
}
