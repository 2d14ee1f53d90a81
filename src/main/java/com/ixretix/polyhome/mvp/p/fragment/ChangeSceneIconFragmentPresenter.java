/*
 * Offers eight scene icons for one scene and saves the one picked. initData builds eight
 * HomeEntity items holding icon_scene_1 to icon_scene_8 and hands them to the view. A click stores
 * that item's icon resource under the view's scene id in shared preferences, announces
 * ChangeSceneIconEventy on RxBus, and goes back.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.corelib.utils.file.PreferenceUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.ChangeSceneIconAdapter;
import com.ixretix.polyhome.entity.HomeEntity;
import com.ixretix.polyhome.entity.event.ChangeSceneIconEventy;
import com.ixretix.polyhome.mvp.v.fragment.ChangeSceneIconFragment;

import java.util.ArrayList;
import java.util.List;

public class ChangeSceneIconFragmentPresenter extends AppBaseFragmentPresenter<ChangeSceneIconFragment>
        implements ChangeSceneIconAdapter.IPageAdapterItemClick {

    private List<HomeEntity> mIconList;
    private HomeEntity mHomeEntity;

    @Override
    public void initData(Bundle savedInstanceState) {
        mIconList = new ArrayList<>();

        // The loop creates the eight items first, then the list index selects the icon: position 3
        // gets icon_scene_4.
        for (int i = 0; i < 8; i++) {
            mHomeEntity = new HomeEntity();
            mIconList.add(mHomeEntity);
        }
        mIconList.get(0).setIconRes(R.mipmap.icon_scene_1);
        mIconList.get(1).setIconRes(R.mipmap.icon_scene_2);
        mIconList.get(2).setIconRes(R.mipmap.icon_scene_3);
        mIconList.get(3).setIconRes(R.mipmap.icon_scene_4);
        mIconList.get(4).setIconRes(R.mipmap.icon_scene_5);
        mIconList.get(5).setIconRes(R.mipmap.icon_scene_6);
        mIconList.get(6).setIconRes(R.mipmap.icon_scene_7);
        mIconList.get(7).setIconRes(R.mipmap.icon_scene_8);
        loadData();
    }

    private void loadData() {
        getView().onDataUpdate(mIconList);
    }

    @Override
    public void onViewInited(Bundle savedInstanceState) {

    }

    @Override
    public void onPlusClick() {

    }

    @Override
    public void onItemClick(View view, int position) {
        // The key is the view's scene id and the value is the raw resource id; clicking position 0
        // stores R.mipmap.icon_scene_1. apply writes asynchronously, and the event is sent right
        // after.
        PreferenceUtils.getPreference().edit().putInt(getView().getSceneId(),
                mIconList.get(position).getIconRes()).apply();

        RxBus.INSTANCE.send(new ChangeSceneIconEventy());

        // Going back only when the activity exists and is not already finishing avoids acting on a
        // screen that is closing.
        if (getView().getActivity() != null && !getView().getActivity().isFinishing()) {
            getView().getActivity().onBackPressed();
        }
    }

}
