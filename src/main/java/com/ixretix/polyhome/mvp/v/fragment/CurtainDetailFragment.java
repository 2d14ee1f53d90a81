/*
 * Shows a curtain's movement state as a text hint and can close its host activity. The presenter
 * named in the @Presenter annotation supplies the title and calls setCurtainState with a state
 * string. The bundle given to getInstance becomes the fragment's arguments unchanged.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.CurtainDetailFragmentPresenter;

@Presenter(CurtainDetailFragmentPresenter.class)
public class CurtainDetailFragment extends AppBaseFragment<CurtainDetailFragmentPresenter> {

    @Bind(R.id.tv_curtain_sate)
    TextView mTvCurtainState;

    public static CurtainDetailFragment getInstance(Bundle bundle) {
        CurtainDetailFragment fragment = new CurtainDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curtain_detail, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public void setCurtainState(String state) {
        String hint = "";
        // A null state throws NullPointerException from the string switch. An unknown value such
        // as "pause" leaves hint empty and clears the text, while "stop" shows curtain_is_stoped.
        switch (state) {
            case "on":
                hint = getString(R.string.curtain_is_opening);
                break;
            case "off":
                hint = getString(R.string.curtain_is_closing);
                break;
            case "stop":
                hint = getString(R.string.curtain_is_stoped);
                break;
        }
        mTvCurtainState.setText(hint);
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    public void close() {
        // Finishes the whole hosting activity through AcHelper instead of only removing this
        // fragment.
        AcHelper.finish(getActivity());
    }
}
