/*
 * Shows a device's infrared remotes in a grid. getInstance stores the serial under device_sn, and
 * the first onDataUpdate creates the adapter with the presenter as item click listener. Later
 * updates and notifyAdapter only refresh the existing adapter, and the two right-side title groups
 * are exposed to callers.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.InfraredListAdapter;
import com.ixretix.polyhome.entity.HomeTypeEntity;
import com.ixretix.polyhome.mvp.p.fragment.InfraredListFragmentPresenter;

import java.util.List;

@Presenter(InfraredListFragmentPresenter.class)
public class InfraredListFragment extends AppBaseFragment<InfraredListFragmentPresenter> {

    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.right_group_pencil)
    View mRightGroupPencil;
    @Bind(R.id.right_group_word)
    View mRightGroupWord;

    private InfraredListAdapter mAdapter;

    public static InfraredListFragment getInstance(String sn) {
        InfraredListFragment fragment = new InfraredListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", sn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_infrared_list, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public String getTitle() {
        return getString(R.string.infrared_transmit);
    }

    /**
     * The adapter is built only if none exists or the grid has no adapter. On later calls dataList
     * is ignored and only notifyDataSetChanged runs.
     */
    public void onDataUpdate(List<HomeTypeEntity> dataList) {
        if (mAdapter != null && mGv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new InfraredListAdapter(getActivity(), dataList);
            mAdapter.setOnDevicePageItemClickListener(getPresenter());
            mGv.setAdapter(mAdapter);
        }
    }

    public View getRightGroupPencil() {
        return mRightGroupPencil;
    }

    public View getRightGroupWord() {
        return mRightGroupWord;
    }

    /**
     * Does nothing before the first onDataUpdate, since no adapter exists yet.
     */
    public void notifyAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
