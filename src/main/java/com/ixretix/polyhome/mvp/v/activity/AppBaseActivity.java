package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;

import com.ixretix.corelib.ui.activity.BaseActivity;
import com.ixretix.polyhome.R;
import com.ixretix.polyhome.mvp.p.activity.AppBaseActivityPresenter;
import com.ixretix.polyhome.utils.TitleHelper;
import com.ixretix.polyhome.widget.PolyLoadingDialog;

import java.util.List;

import rx.Subscription;

/**
 * Base of the app's activities. A layout that includes layout_title gets its title bar set up
 * here when it becomes the content: the text from getLayoutTitle, the left icon (back) and the
 * right side after showTitleLeft/showTitleRight, clicks going to onTitleLeftClick and
 * onTitleRightClick. The loading dialog is shared by showLoading/dismissLoading.
 */
public abstract class AppBaseActivity<P extends AppBaseActivityPresenter> extends BaseActivity<P> {

    private PolyLoadingDialog mLoadingDialog;

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitle(view);
    }

    private void initTitle(View root) {
        if (root == null || root.findViewById(R.id.layout_title) == null) {
            return;
        }
        String title = getLayoutTitle();
        if (title != null) {
            TitleHelper.setTitleText(root, title);
        }
        View left = root.findViewById(R.id.iv_left_icon);
        if (left != null) {
            left.setVisibility(showTitleLeft() ? View.VISIBLE : View.GONE);
            left.setOnClickListener(v -> {
                // Not handled by the screen: the click is a back press.
                if (!onTitleLeftClick() && !isFinishing()) {
                    onBackPressed();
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
    public String getLayoutTitle() {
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

    /**
     * Kept with the presenter's subscriptions and cancelled when the screen is destroyed.
     */
    public List<Subscription> addSubscription(Subscription subscription) {
        return getPresenter().addSubscription(subscription);
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * cancelable: back closes the dialog, and the presenter hears of it in onDialogDismiss.
     */
    public void showLoading(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new PolyLoadingDialog(this);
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
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
