/*
 * Screen where the user types a name for a custom infrared button. getInstance stores the device
 * serial and the button position in the arguments under device_sn and key_button. The keyboard is
 * opened once the input has been laid out. When onShowAndHideHint reports true and the presenter
 * says the screen can finish, a loading indicator shows for 500 ms, then the screen closes itself
 * and resets that flag.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.ixretix.corelib.mvp.factory.Presenter;
import com.ixretix.corelib.utils.window.KeyboardUtils;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.InfraredCustomNameFragmentPresenter;

@Presenter(InfraredCustomNameFragmentPresenter.class)
public class InfraredCustomNameFragment extends AppBaseFragment<InfraredCustomNameFragmentPresenter> {
    @Bind(R.id.et_button_name)
    EditText mEtName;

    public static InfraredCustomNameFragment getInstance(String deviceSn, int inputPosition) {
        InfraredCustomNameFragment fragment = new InfraredCustomNameFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_sn", deviceSn);
        bundle.putInt("key_button", inputPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_infrared_custom_key_name, null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onShowAndHideHint(boolean isHint) {
        super.onShowAndHideHint(isHint);

        if (isHint) {
            if (getPresenter().canfinish()) {
                showLoading(false);
                // The delayed callback checks the activity again because it may be finishing by
                // the time the 500 ms have passed.
                mViewRoot.postDelayed(() -> {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dismissLoading();
                        onTitleLeftClick();
                        // Resetting the flag keeps a later hint callback from closing the screen a
                        // second time.
                        getPresenter().setCanFinish(false);
                    }
                }, 500);
            }

        }

    }

    @Override
    public String getTitle() {
        return getString(R.string.custom_button_learn);
    }

    @Override
    protected void onViewInited(Bundle savedInstanceState) {
        super.onViewInited(savedInstanceState);
        mEtName.post(() -> {
            // unbind can null the field before the posted runnable runs, hence the null check.
            if (mEtName != null) {
                KeyboardUtils.showKeyboard(mEtName);
            }
        });

    }

    @Override
    protected boolean onTitleLeftClick() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The keyboard is closed before going back so it does not stay open over the previous
            // screen.
            KeyboardUtils.closeKeyboard(mEtName);
            getActivity().onBackPressed();
        }

        return true;
    }

    public String getName() {
        return mEtName.getText().toString();
    }

}
