/*
 * Shows a list of auxdio entities and reports which one is checked, reusing the shared bind-server
 * layout with its bind label hidden. The presenter pushes data in through onHostDataUpdate. The
 * first call builds the adapter and registers the presenter as its listener, and later calls only
 * refresh it. Callers read the current selection through getCheckedEntity, which depends on that
 * adapter already existing.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.adapter.ConfigureAuxdioAdapter;
import com.ixretix.polyhome.entity.AuxdioEntity;
import com.ixretix.polyhome.mvp.p.fragment.ConfigureAuxdioFragmentPresenter;

import java.util.List;

@Presenter(ConfigureAuxdioFragmentPresenter.class)
public class ConfigureAuxdioFragment extends AppBaseFragment<ConfigureAuxdioFragmentPresenter> {

    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.bind_server)
    TextView mBindServer;

    private ConfigureAuxdioAdapter mAdapter;

    public ConfigureAuxdioFragment() {
    }

    public static ConfigureAuxdioFragment getInstance() {
        ConfigureAuxdioFragment fragment = new ConfigureAuxdioFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout params from the XML are not applied.
        View view = inflater.inflate(R.layout.fragment_bind_server, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBindServer.setVisibility(View.GONE);
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
    }

    @Override
    public String getTitle() {
        return getString(R.string.auxdio_search_auxdio);
    }

    /**
     * mAdapter stays null until the first onHostDataUpdate, so calling this earlier throws
     * NullPointerException.
     */
    public AuxdioEntity getCheckedEntity() {
        return mAdapter.getCheckedEntity();
    }

    public void onHostDataUpdate(List<AuxdioEntity> auxdioList) {
        // Later calls never hand auxdioList to the adapter, so new content shows only if the list
        // given on the first call was changed in place.
        if (mAdapter != null && mLv.getAdapter() != null) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter = new ConfigureAuxdioAdapter(getActivity(), auxdioList);
            mAdapter.setConfigureAuxdioListener(getPresenter());
            mLv.setAdapter(mAdapter);
        }
    }

}
