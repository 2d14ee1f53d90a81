/*
 * Shows the learned buttons of a custom infrared remote as a grid, with an empty-state layout the
 * presenter can toggle. The title is chosen from the "key_min_custom_key" argument. initView
 * stores "comeFrom", which getComeFrom exposes. The presenter supplies the button list to
 * onCutomDataReceive, which creates the adapter and registers the presenter for button clicks on
 * first use, and only notifies it later.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomSceneInfraredCustomRemoteFragmentPresenter;

import java.util.List;

@Presenter(CustomSceneInfraredCustomRemoteFragmentPresenter.class)
public class CustomSceneInfraredCustomRemoteFragment extends AppBaseFragment<CustomSceneInfraredCustomRemoteFragmentPresenter> {
    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.layout_empty_root)
    ViewGroup mLayoutEmpty;
    private InfraredCustomAdapter mAdapter;

    private int comeFrom;

    public CustomSceneInfraredCustomRemoteFragment() {
    }

    public static CustomSceneInfraredCustomRemoteFragment getInstance() {
        CustomSceneInfraredCustomRemoteFragment fragment = new CustomSceneInfraredCustomRemoteFragment();
        // The Bundle read here belongs to the newly built fragment, so the arguments that getTitle
        // and initView read must be set on the returned fragment before those run.
        Bundle arguments = fragment.getArguments();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_custom_scene_infrared_custom_remote, null);
    }

    @Override
    public String getTitle() {
        String title = "";
        // A missing key reads as 0 and falls to the default title. The five matched values step by
        // 18; for example, 136 selects custom_remote_3 and 150 falls to the default.
        int type = getArguments().getInt("key_min_custom_key");
        switch (type) {
            case 100:
                title = getResources().getString(R.string.custom_remote_1);
                break;
            case 118:
                title = getResources().getString(R.string.custom_remote_2);
                break;
            case 136:
                title = getResources().getString(R.string.custom_remote_3);
                break;
            case 154:
                title = getResources().getString(R.string.custom_remote_4);
                break;
            case 172:
                title = getResources().getString(R.string.custom_remote_5);
                break;
            default:
                title = getString(R.string.infrared_custom_remote);
                break;
        }
        return title;
    }

    public void onCutomDataReceive(List<InfraredCustomLearnEntity> list) {
        // Once an adapter is attached, the list argument is ignored and only notifyDataSetChanged
        // runs.
        if (mAdapter != null && mGv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new InfraredCustomAdapter(getContext(), list);
            mGv.setAdapter(mAdapter);
            mAdapter.setOnCustomButtonClick(getPresenter());
        }
    }

    /**
     * Changes only the empty layout's visibility and leaves the grid and hint untouched.
     */
    public void showEmptyView(boolean isShow) {
        mLayoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Always returns true, whether or not a back press could be dispatched.
     */
    @Override
    public boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Needs non-null arguments; a missing "comeFrom" key reads as 0.
        comeFrom = getArguments().getInt("comeFrom");
    }

    public int getComeFrom() {
        return comeFrom;
    }

}
