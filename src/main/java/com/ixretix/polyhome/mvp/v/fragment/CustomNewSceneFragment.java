/*
 * Collects a new scene's name in an edit text and carries along a security string passed in at
 * creation. getInstance puts that string in the arguments, initView copies it into a field that
 * getSecurity returns, and the presenter reaches the name field through getSceneNameEdit. When the
 * fragment is shown the soft keyboard opens on the name field, and leaving through the title back
 * button closes it first.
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
import com.ixretix.polyhome.mvp.p.fragment.CustomNewSceneFragmentPresenter;

@Presenter(CustomNewSceneFragmentPresenter.class)
public class CustomNewSceneFragment extends AppBaseFragment<CustomNewSceneFragmentPresenter> {


    @Bind(R.id.et_scene_name)
    EditText mEtSceneName;
    private String security;

    public static CustomNewSceneFragment getInstance(String security) {
        CustomNewSceneFragment customInHomeFragment = new CustomNewSceneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("security", security);
        customInHomeFragment.setArguments(bundle);
        return customInHomeFragment;
    }

    /**
     * Returns null until initView has read the arguments.
     */
    public String getSecurity() {
        return security;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_new_scene, null);
        return view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        security = getArguments().getString("security");
    }

    public EditText getSceneNameEdit() {
        return mEtSceneName;
    }

    @Override
    public void onShowAndHideHint(boolean isShow) {
        super.onShowAndHideHint(isShow);
        if (isShow) {
            // The 50 ms postDelayed queues the keyboard request on the edit text, so it runs after
            // the current show pass.
            mEtSceneName.postDelayed(() -> KeyboardUtils.showKeyboard(mEtSceneName), 50);
        }
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.new_scene);
    }


    @Override
    protected boolean onTitleLeftClick() {
        KeyboardUtils.closeKeyboard(mViewRoot);
        getActivity().onBackPressed();
        // True only when the activity still exists and is not finishing, that is, when the back
        // press did not end it.
        return getActivity() != null && !getActivity().isFinishing();
    }
}
