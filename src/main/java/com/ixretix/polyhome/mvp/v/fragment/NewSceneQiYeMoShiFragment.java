/*
 * Shows a new-scene screen whose name box starts prefilled with the qiye_moshi string and is
 * exposed through getSceneNameEdit. When onShowAndHideHint is called with true, the keyboard is
 * opened on that box after a short delay. Leaving through the left title button closes the
 * keyboard first.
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
import com.ixretix.polyhome.mvp.p.fragment.NewSceneQiYeMoShiFragmentPresenter;

@Presenter(NewSceneQiYeMoShiFragmentPresenter.class)
public class NewSceneQiYeMoShiFragment extends AppBaseFragment<NewSceneQiYeMoShiFragmentPresenter> {

    @Bind(R.id.et_scene_name)
    EditText mEtSceneName;

    public static NewSceneQiYeMoShiFragment getInstance() {
        NewSceneQiYeMoShiFragment fragment = new NewSceneQiYeMoShiFragment();
        return fragment;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_scene_qiyemoshi, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSceneName.setText(getResources().getString(R.string.qiye_moshi));
    }

    @Override
    public void onShowAndHideHint(boolean isShow) {
        super.onShowAndHideHint(isShow);
        if (isShow) {
            // Posting with a 50 ms delay runs the keyboard request on the UI thread after that
            // interval. A false flag schedules nothing beyond the base call.
            mEtSceneName.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(mEtSceneName);
                }
            }, 50);
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.new_scene);
    }

    @Override
    protected boolean onTitleLeftClick() {
        // Closing the keyboard before onBackPressed keeps it from staying open once this screen is
        // left.
        KeyboardUtils.closeKeyboard(mViewRoot);
        getActivity().onBackPressed();
        // Returns true only if the activity still exists and is not finishing after the back
        // press.
        return (getActivity() != null && !getActivity().isFinishing());
    }

    public EditText getSceneNameEdit() {
        return mEtSceneName;
    }
}
