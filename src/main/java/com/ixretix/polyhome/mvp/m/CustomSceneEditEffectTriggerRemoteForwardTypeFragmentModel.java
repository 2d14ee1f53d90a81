/*
 * Builds the fixed list of remote forward types for the scene trigger editor and exposes the
 * serial that the view holds. loadData fills the list on its first call and returns the same
 * cached list on later calls.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter;

import java.util.ArrayList;
import java.util.List;

public class CustomSceneEditEffectTriggerRemoteForwardTypeFragmentModel extends BaseModel<CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter> {
    /**
     * Filled lazily by loadData and never replaced, so all callers share one list.
     */
    private List<HomeTypeEntity> mDataList = new ArrayList<>();

    public CustomSceneEditEffectTriggerRemoteForwardTypeFragmentModel(CustomSceneEditEffectTriggerRemoteForwardTypeFragmentPresenter presenter) {
        super(presenter);
    }

    /**
     * A non-empty list is returned unchanged, so the eight entries are added only once. They are
     * the TV, set-top box and air remote labels followed by five custom labels. All use the same
     * icon, no top-right icon and type 0, with texts read from the view's resources.
     */
    public List<HomeTypeEntity> loadData() {
        if (mDataList != null && mDataList.size() != 0) {
            return mDataList;
        }
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.tv_remote), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.stb_remote), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.air_remote), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_1), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_2), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_3), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_4), 0));
        mDataList.add(fakeData(R.mipmap.icon_remote_control, 0, getPresenter().getView().getResources().getString(R.string.custom_5), 0));
        return mDataList;
    }


    /**
     * Copies the four given values into a fresh entity through its setters.
     */
    private HomeTypeEntity fakeData(int iconRes, int rightTopRes, String text, int type) {
        HomeTypeEntity entity = new HomeTypeEntity();
        entity.setIconRes(iconRes);
        entity.setIconRightTopRes(rightTopRes);
        entity.setText(text);
        entity.setType(type);
        return entity;
    }

    /**
     * Asks the view directly instead of reading the fragment arguments.
     */
    public String getSN() {
        return getPresenter().getView().getSn();
    }
}
