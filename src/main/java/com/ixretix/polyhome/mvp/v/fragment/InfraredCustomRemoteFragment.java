/*
 * Grid of learned custom infrared buttons for one device, with an empty state and a learn mode.
 * onCutomDataReceive fills the grid, showEmptyView toggles the empty layout, and updateTvLearnText
 * reflects the presenter's learn mode in the button label and the hint. Leaving through the
 * title's left action first sends an InfraredEvent on RxBus and then goes back.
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
import com.ixretix.corelib.rx.tools.RxBus;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.InfraredCustomAdapter;
import com.ixretix.polyhome.entity.InfraredCustomLearnEntity;
import com.ixretix.polyhome.entity.event.InfraredEvent;
import com.ixretix.polyhome.mvp.p.fragment.InfraredCustomRemoteFragmentPresenter;

import java.util.List;

@Presenter(InfraredCustomRemoteFragmentPresenter.class)
public class InfraredCustomRemoteFragment extends AppBaseFragment<InfraredCustomRemoteFragmentPresenter> {

    @Bind(R.id.layout_empty_root)
    ViewGroup mLayoutEmpty;

    @Bind(R.id.tv_hint)
    TextView mTvHint;

    @Bind(R.id.gv)
    GridView mGv;

    @Bind(R.id.tv_learn)
    TextView mTvlearn;
    private InfraredCustomAdapter mAdapter;

    public static InfraredCustomRemoteFragment getInstance(String deviceSn, int minCustomKey) {
        InfraredCustomRemoteFragment fragment = new InfraredCustomRemoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", deviceSn);
        bundle.putInt("key_min_custom_key", minCustomKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_infrared_custom_remote, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return getString(R.string.infrared_custom_remote);
    }

    @Override
    protected boolean showTitleRight() {
        return true;
    }

    @Override
    public boolean onTitleLeftClick() {
        // The event is sent before the activity check, so listeners hear of the exit even when the
        // activity is already finishing.
        RxBus.INSTANCE.send(new InfraredEvent());
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().onBackPressed();
        }
        return true;
    }

    public void onCutomDataReceive(List<InfraredCustomLearnEntity> entityList) {

        // The adapter is built once, with the given list and the presenter as its click handler;
        // later calls only notify it and ignore the list passed in, so new data must land in the
        // same list instance. A grid without an adapter triggers a rebuild even when one is
        // cached.
        if (mAdapter == null || mGv.getAdapter() == null) {
            mAdapter = new InfraredCustomAdapter(getContext(), entityList);
            mGv.setAdapter(mAdapter);
            mAdapter.setOnCustomButtonClick(getPresenter());
        } else {
            mAdapter.notifyDataSetChanged();
        }

    }

    public void showEmptyView(boolean isEmpty) {
        mLayoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    public void updateTvLearnText() {
        mTvlearn.setText(getPresenter().isLearnMode() ? getString(R.string.done) : getString(R.string.tv_learn));
        updateHint();
    }

    private void updateHint() {
        // Outside learn mode the hint is set to an empty string rather than hidden.
        mTvHint.setText(getPresenter().isLearnMode() ? getString(R.string.please_click_a_button_for_learn) : "");

    }
}
