/*
 * Shows a curtain's motion status and lets the user set how far it opens with a percent seek bar.
 * When the user releases the bar, its progress goes to the presenter through sendPercentData. The
 * presenter drives the display back through setCurtainState and setCurtainStateDone, and reaches
 * the percent text and seek bar through their getters. ButterKnife fills the view fields before
 * initView runs.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.common.AcHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.DyCurtainDetailFragmentPresenter;
import com.zhy.autolayout.AutoLinearLayout;

@Presenter(DyCurtainDetailFragmentPresenter.class)
public class DyCurtainDetailFragment extends AppBaseFragment<DyCurtainDetailFragmentPresenter> {
    @Bind(R.id.tv_curtain_sate)
    TextView mTvCurtainState;
    @Bind(R.id.open_percent)
    TextView mOpenPercent;
    /**
     * Acts only in onStopTrackingTouch, so a drag sends the presenter one value when the finger
     * lifts rather than one per progress step.
     */
    private class PercentSeekListener implements SeekBar.OnSeekBarChangeListener {
        int proge;
        public PercentSeekListener(int proge){
            this.proge = proge;
        }
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the bar's final position, an int within the SeekBar's range, which starts at
            // 0.
            getPresenter().sendPercentData(seekBar.getProgress());
        }
    }

    @Bind(R.id.tv_percent)
    AutoLinearLayout mTvPercent;
    @Bind(R.id.percent_seekbar)
    SeekBar mPercentSeekbar;
    /**
     * Passes the caller's bundle through unchanged as the fragment arguments; this class reads no
     * keys from it.
     */
    public static DyCurtainDetailFragment getInstance(Bundle bundle){
        DyCurtainDetailFragment fragment = new DyCurtainDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curtain_detail,null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both the percent row and the seek bar are forced visible here, whatever visibility the
        // layout declares.
        mTvPercent.setVisibility(View.VISIBLE);
        mPercentSeekbar.setVisibility(View.VISIBLE);
        // The listener is attached after the views are shown, so nothing is sent until the user
        // first releases the bar.
        mPercentSeekbar.setOnSeekBarChangeListener(new PercentSeekListener(0));
    }

    /**
     * Maps a motion state to an in-progress hint: "on" gives opening and "off" gives closing. Any
     * other string leaves the hint empty, which clears the label. A null state throws
     * NullPointerException, because Java switches on a String by calling its hashCode.
     */
    public void setCurtainState(String state) {
        String hint = "";
        switch (state){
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
        // The title text comes from the presenter, not from a resource in this class.
        return getPresenter().getTitle();
    }

    /**
     * Closes the whole hosting activity through AcHelper, not just this fragment.
     */
    public void close() {
        AcHelper.finish(getActivity());
    }

    public TextView getOpenPercent() {
        return mOpenPercent;
    }



    public SeekBar getPercentSeekbar() {
        return mPercentSeekbar;
    }

    /**
     * Same mapping as setCurtainState, but "on" and "off" show the completed-motion texts. "stop"
     * reuses the stopped text, so both methods show the same label for it.
     */
    public void setCurtainStateDone(String state) {
        String hint = "";
        switch (state){
            case "on":
                hint = getString(R.string.curtain_done_opening);
                break;
            case "off":
                hint = getString(R.string.curtain_done_closing);
                break;
            case "stop":
                hint = getString(R.string.curtain_is_stoped);
                break;
        }
        mTvCurtainState.setText(hint);
    }
}
