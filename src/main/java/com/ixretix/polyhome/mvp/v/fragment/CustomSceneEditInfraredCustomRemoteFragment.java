/*
 * Shows the learned custom infrared buttons of one remote in a grid during scene editing, with an
 * empty-state layout that the presenter toggles. The presenter pushes data through
 * onCutomDataReceive and showEmptyView, and it also receives the grid's button clicks. The title
 * is chosen from the key_min_custom_key argument, and comeFrom is read once in initView.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.InfraredCustomAdapter;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneEditInfraredCustomRemoteFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneEditInfraredCustomRemoteFragmentPresenter.class)
public class CustomSceneEditInfraredCustomRemoteFragment extends AppBaseFragment<CustomSceneEditInfraredCustomRemoteFragmentPresenter> {
    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.layout_empty_root)
    ViewGroup mLayoutEmpty;

    private InfraredCustomAdapter mAdapter;
    private int comeFrom;

    /**
     * A new fragment has no arguments, so this leaves them unset. The caller must supply a bundle
     * with key_min_custom_key and comeFrom before getTitle or initView run, because both read it.
     */
    public static CustomSceneEditInfraredCustomRemoteFragment getInstance() {
        CustomSceneEditInfraredCustomRemoteFragment fragment = new CustomSceneEditInfraredCustomRemoteFragment();
        Bundle bundle = fragment.getArguments();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_infrared_custom_remote, null);
    }

    @Override
    public String getTitle() {
        // A missing key reads as 0 and falls through to the default title. For example, 118
        // selects custom_remote_2. The five known values are 18 apart.
        int type = getArguments().getInt("key_min_custom_key");
        String string;
        switch (type) {
            case 100:
                string = getResources().getString(R.string.custom_remote_1);
                break;
            case 118:
                string = getResources().getString(R.string.custom_remote_2);
                break;
            case 136:
                string = getResources().getString(R.string.custom_remote_3);
                break;
            case 154:
                string = getResources().getString(R.string.custom_remote_4);
                break;
            case 172:
                string = getResources().getString(R.string.custom_remote_5);
                break;
            default:
                string = getString(R.string.infrared_custom_remote);
                break;
        }
        return string;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        comeFrom = getArguments().getInt("comeFrom");
    }

    public void onCutomDataReceive(List<InfraredCustomLearnEntity> dataList) {
        // The adapter is built once and kept on the grid, and later calls only notify it. New data
        // therefore shows only if the presenter changes the same list instance it first passed in;
        // a different list passed later is ignored.
        if (mAdapter == null || mGv.getAdapter() == null) {
            mAdapter = new InfraredCustomAdapter(getContext(), dataList);
            mGv.setAdapter(mAdapter);
            mAdapter.setOnCustomButtonClick(getPresenter());
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param show true 显示页面为空的情况,false 隐藏
     */
    public void showEmptyView(boolean show) {
        mLayoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        // The click is always reported as handled, even when no activity is attached.
        return true;
    }

    public int getComeFrom() {
        return comeFrom;
    }
}
