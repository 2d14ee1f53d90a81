/*
 * Shows a grid of background icons for one scene, identified by an id passed in through the
 * fragment arguments. getInstance stores the id under "sceneId" and initView reads it back, so the
 * presenter can later fetch it with getSceneId. The presenter supplies the icon list through
 * onDataUpdate and also receives item clicks from the adapter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.ChangeSceneIconAdapter;
import com.ixretix.polyhome.entity.HomeEntity;
import com.ixretix.polyhome.mvp.p.fragment.ChangeSceneIconFragmentPresenter;

import java.util.List;

@Presenter(ChangeSceneIconFragmentPresenter.class)
public class ChangeSceneIconFragment extends AppBaseFragment<ChangeSceneIconFragmentPresenter> {


    private ChangeSceneIconAdapter mAdapter;
    private String mSceneId;

    public static ChangeSceneIconFragment getInstance(String sceneId) {
        ChangeSceneIconFragment fragment = new ChangeSceneIconFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sceneId", sceneId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Bind(R.id.gv)
    GridView mGv;

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_scene_icon, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to an empty string when the argument is missing; getArguments itself is
        // assumed non-null because getInstance always sets it.
        mSceneId = getArguments().getString("sceneId", "");
    }

    @Override
    public String getTitle() {
        return getString(R.string.scene_background_icon);
    }

    public void onDataUpdate(List<HomeEntity> mIconList) {
        // The first call wraps the given list in a new adapter and registers the presenter for
        // item clicks. Later calls only notify, so any newer list argument is ignored and the
        // presenter must update the original list in place.
        if (mGv != null && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new ChangeSceneIconAdapter(getActivity(), mIconList);
            mAdapter.setOnDevicePageItemClickListener(getPresenter());
            mGv.setAdapter(mAdapter);
        }
    }

    public String getSceneId() {
        return mSceneId;
    }
}
