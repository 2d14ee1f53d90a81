package com.ixretix.corelib.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.ixretix.corelib.mvp.factory.PresenterFactory;
import com.ixretix.corelib.mvp.factory.ReflectionPresenterFactory;
import com.ixretix.corelib.mvp.interfaces.IBaseActivityPresenter;
import com.ixretix.corelib.mvp.interfaces.IView;
import com.ixretix.corelib.ui.fragment.BaseFragment;
import com.ixretix.corelib.utils.common.JLog;
import com.ixretix.corelib.utils.window.ToastUtils;

import butterknife.ButterKnife;

/**
 * Base of every MVP screen. The presenter named by the subclass's @Presenter is created on first
 * use, gets this activity as its view and receives every lifecycle call. onCreate runs:
 * presenter.onCreate, inflateView (set as content), ButterKnife binds this activity and then the
 * presenter, presenter.initData, initView, onViewInited (which calls presenter.onViewInited).
 * Fragments are shown with switchFragment, tagged with their signature.
 */
public abstract class BaseActivity<P extends IBaseActivityPresenter> extends AppCompatActivity implements IView<P> {

    protected View mViewRoot;

    private P mPresenter;

    /**
     * The content of this screen, usually inflate(R.layout.x).
     */
    protected abstract View inflateView(Bundle savedInstanceState);

    /**
     * Runs once the content is set and bound.
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Runs after initView; subclasses that override it call super.
     */
    protected void onViewInited(Bundle savedInstanceState) {
        getPresenter().onViewInited(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        if (mPresenter == null) {
            PresenterFactory<P> factory = ReflectionPresenterFactory.from(getClass());
            mPresenter = factory.createPresenter();
            mPresenter.attachView(this);
            mPresenter.setActivity(this);
        }
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().onCreate(savedInstanceState);
        mViewRoot = inflateView(savedInstanceState);
        if (mViewRoot != null) {
            setContentView(mViewRoot);
        }
        ButterKnife.bind(this);
        getPresenter().bind();
        getPresenter().initData(savedInstanceState);
        initView(savedInstanceState);
        onViewInited(savedInstanceState);
    }

    public View inflate(@LayoutRes int layoutId) {
        return inflate(layoutId, false);
    }

    /**
     * With translucentStatusBar the screen is laid out under a transparent status bar (from
     * KitKat on); views that must stay below it are offset by their fragment.
     */
    public View inflate(@LayoutRes int layoutId, boolean translucentStatusBar) {
        if (translucentStatusBar) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        return getLayoutInflater().inflate(layoutId, null);
    }

    /**
     * As below; a switch onto the back stack is animated.
     */
    public void switchFragment(int containerId, BaseFragment target, boolean addToBackStack) {
        switchFragment(containerId, target, addToBackStack, addToBackStack);
    }

    /**
     * Shows target in the container and hides the fragment shown there. Without back stack a
     * fragment of the same signature already in the container is shown again instead of target
     * (cached tabs); with back stack target is always added and Back brings the hidden one back.
     */
    public void switchFragment(int containerId, BaseFragment target, boolean addToBackStack, boolean animate) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = target.getFragmentSignature();
        Fragment existing = fm.findFragmentByTag(tag);
        if (existing != null && (!existing.isAdded() || existing.getId() != containerId || addToBackStack)) {
            existing = null;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (animate) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (Fragment f : fm.getFragments()) {
            if (f != null && f != existing && f.getId() == containerId && f.isAdded() && !f.isHidden()) {
                ft.hide(f);
            }
        }
        if (existing != null) {
            ft.show(existing);
        } else {
            ft.add(containerId, target, tag);
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Puts fragment in place of everything in the container, without back stack.
     */
    public void replaceFragment(int containerId, BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getFragmentSignature())
                .commitAllowingStateLoss();
    }

    /**
     * Removes fragment, or the fragment added under its signature.
     */
    public void removeFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment added = fragment.isAdded() ? fragment : fm.findFragmentByTag(fragment.getFragmentSignature());
        if (added != null) {
            fm.beginTransaction().remove(added).commitAllowingStateLoss();
        }
    }

    public void showHint(CharSequence hint) {
        ToastUtils.showLong(hint);
    }

    public void showHintShort(CharSequence hint) {
        ToastUtils.show(hint);
    }

    /**
     * A failed request: e is null when the answer was missing.
     */
    public void showError(Throwable e) {
        JLog.e("showError", e);
        showHint(e == null || e.getMessage() == null ? "Request failed" : "Request failed: " + e.getMessage());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getPresenter().onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    protected void onPause() {
        getPresenter().onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        getPresenter().onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getPresenter().onSavedInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getPresenter().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPresenter().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        getPresenter().onDestroy();
        getPresenter().unBind();
        ButterKnife.unbind(this);
        getPresenter().dropView();
        super.onDestroy();
    }
}
