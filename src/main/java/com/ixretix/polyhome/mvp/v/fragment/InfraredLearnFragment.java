/*
 * Shows a three-step infrared learning screen for one device. The getInstance overloads pack the
 * button key, device serial and optional texts into the arguments. initView starts at step 1, and
 * switchToPhase swaps the hint text and shows or hides the signal image, remote image and done
 * button. Texts for steps 2 and 3 and the title come from the attached presenter.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.lib2.utils.PicassoHelper;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.InfraredLearnFragmentPresenter;

@Presenter(InfraredLearnFragmentPresenter.class)
public class InfraredLearnFragment extends AppBaseFragment<InfraredLearnFragmentPresenter> {

    @Bind(R.id.tv_hint)
    TextView mTvHint;
    @Bind(R.id.iv_signal_down)
    ImageView mIvSignalDown;
    @Bind(R.id.iv_remote)
    ImageView mIvRemote;
    @Bind(R.id.btn_done)
    TextView mBtnRound;

    /**
     * Shorter overloads pass null for each missing text, and null or empty texts are left out of
     * the bundle.
     */
    public static InfraredLearnFragment getInstance(int key, String sn) {
        return getInstance(key, sn, null);
    }

    public static InfraredLearnFragment getInstance(int key, String sn, String productName) {
        return getInstance(key, sn, productName, null, null);
    }

    public static InfraredLearnFragment getInstance(int key, String sn, String productName, String phase1Msg, String phase2Msg) {
        return getInstance(key, sn, productName, phase1Msg, phase2Msg, null);
    }

    public static InfraredLearnFragment getInstance(int key, String sn, String productName, String phase1Msg, String phase2Msg, String name) {
        InfraredLearnFragment fragment = new InfraredLearnFragment();
        Bundle bundle = new Bundle();
        // key_button and device_sn are written every time, even for a null sn, while phase1Msg
        // goes under key_phase_2 and phase2Msg under key_phase_3.
        bundle.putInt("key_button", key);
        bundle.putString("device_sn", sn);
        if (!TextUtils.isEmpty(productName)) {
            bundle.putString("key_title", productName);
        }
        if (!TextUtils.isEmpty(phase1Msg)) {
            bundle.putString("key_phase_2", phase1Msg);
        }
        if (!TextUtils.isEmpty(phase2Msg)) {
            bundle.putString("key_phase_3", phase2Msg);
        }
        if (!TextUtils.isEmpty(name)) {
            bundle.putString("key_name", name);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_infrared_learn, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        switchToPhase(1);
    }

    @Override
    public boolean onTitleLeftClick() {
        getActivity().onBackPressed();
        return true;
    }

    /**
     * Phase 1 uses a fixed string and shows only the signal image. Phase 2 uses presenter text and
     * shows only the remote image. Phase 3 reuses the signal view for the ok picture and reveals
     * the done button. Any other number changes nothing.
     */
    public void switchToPhase(int phase) {
        switch (phase) {
            case 1:
                mTvHint.setText(getString(R.string.wait_infrared_response));
                mIvSignalDown.setVisibility(View.VISIBLE);
                mIvRemote.setVisibility(View.INVISIBLE);
                mBtnRound.setVisibility(View.GONE);
                break;
            case 2:
                mTvHint.setText(getPresenter().getPhase2Text());
                mIvSignalDown.setVisibility(View.INVISIBLE);
                mIvRemote.setVisibility(View.VISIBLE);
                mBtnRound.setVisibility(View.GONE);
                break;
            case 3:
                mTvHint.setText(getPresenter().getPhase3Text());
                mIvSignalDown.setVisibility(View.VISIBLE);
                // The picture loads after the view is made visible, so phase 3 replaces the
                // picture the layout gave it.
                PicassoHelper.load(R.mipmap.pic_ok).into(mIvSignalDown);
                mIvRemote.setVisibility(View.INVISIBLE);
                mBtnRound.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }
}
