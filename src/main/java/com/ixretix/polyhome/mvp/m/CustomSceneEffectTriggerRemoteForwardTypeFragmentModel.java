/*
 * Builds the list of eight remote-control types the forward-type fragment shows, using labels from
 * the view's resources. The list is built on the first loadData call and the same list is returned
 * after that. The serial is taken from the view's entity, not from the fragment arguments.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEffectTriggerRemoteForwardTypeFragmentModel extends BaseModel<CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter> {

    private List<HomeTypeEntity> mDataList = new ArrayList<>();

    public CustomSceneEffectTriggerRemoteForwardTypeFragmentModel(CustomSceneEffectTriggerRemoteForwardTypeFragmentPresenter presenter) {
        super(presenter);

    }

    /**
     * Fills a HomeTypeEntity from the given icon, corner icon, label and type.
     */
    private HomeTypeEntity fakeData(int iconRes, int rightTopRes, String text, int type) {
        HomeTypeEntity entity = new HomeTypeEntity();
        entity.setIconRes(iconRes);
        entity.setIconRightTopRes(rightTopRes);
        entity.setText(text);
        entity.setType(type);
        return entity;
    }

    public List<HomeTypeEntity> loadData() {
        // Filled only while empty, so later calls return the same eight entries without adding
        // more.
        if (mDataList == null || mDataList.size() == 0) {
            // Every entry uses the same icon, no corner icon (0) and type 0. Only the label tells
            // entries apart.
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.tv_remote), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.stb_remote), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.air_remote), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_1), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_2), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_3), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_4), 0));
            mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_5), 0));
        }

        return mDataList;
    }


    public String getSN() {
        // The view's entity must be set before this is called, or the call throws on null.
        return getPresenter().getView().getEntity().getSn();
    }
}
