package com.ixretix.polyhome.mvp.v.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretix.corelib.ui.fragment.BaseFragment;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.fragment.AppBaseFragmentPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.PolyLoadingDialog;

/**
 * Base of the app's fragments. A fragment whose layout includes layout_title gets its title bar
 * set up once its view is made: the text from getTitle, the left icon (back) and the right side
 * after showTitleLeft/showTitleRight, clicks going to onTitleLeftClick and onTitleRightClick.
 * The loading dialog is shared by showLoading/dismissLoading.
 */
public abstract class AppBaseFragment<P extends AppBaseFragmentPresenter> extends BaseFragment<P> {

    private PolyLoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        initTitle(root);
        return root;
    }

    /**
     * Runs after initView, so it only adds to what initView set: the text when getTitle gives
     * one, the right side shown when showTitleRight says so.
     */
    private void initTitle(View root) {
        if (root == null || root.findViewById(R.id.layout_title) == null) {
            return;
        }
        String title = getTitle();
        if (title != null) {
            TitleHelper.setTitleText(root, title);
        }
        View left = root.findViewById(R.id.iv_left_icon);
        if (left != null) {
            left.setVisibility(showTitleLeft() ? View.VISIBLE : View.GONE);
            left.setOnClickListener(v -> {
                // Not handled by the fragment: the click is a back press of its activity.
                if (!onTitleLeftClick()) {
                    FragmentActivity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.onBackPressed();
                    }
                }
            });
        }
        View.OnClickListener rightClick = v -> onTitleRightClick();
        View rightIcon = root.findViewById(R.id.iv_right_icon);
        View rightText = root.findViewById(R.id.tv_right_text);
        if (rightIcon != null) {
            rightIcon.setOnClickListener(rightClick);
        }
        if (rightText != null) {
            rightText.setOnClickListener(rightClick);
        }
        if (showTitleRight()) {
            TitleHelper.showOrHideRight(root, true);
        }
    }

    /**
     * The text of the title bar; null leaves it as the layout has it.
     */
    public String getTitle() {
        return null;
    }

    protected boolean showTitleLeft() {
        return true;
    }

    protected boolean showTitleRight() {
        return false;
    }

    /**
     * Returns true when the click was handled; false lets it act as a back press.
     */
    protected boolean onTitleLeftClick() {
        return false;
    }

    protected boolean onTitleRightClick() {
        return false;
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * cancelable: back closes the dialog, and the presenter hears of it in onDialogDismiss.
     */
    public void showLoading(boolean cancelable) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new PolyLoadingDialog(activity);
            mLoadingDialog.setOnDismissListener(dialog -> {
                if (getPresenter().hasView()) {
                    getPresenter().onDialogDismiss();
                }
            });
        }
        mLoadingDialog.setCancelable(cancelable);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        mLoadingDialog = null;
        super.onDestroyView();
    }
}
