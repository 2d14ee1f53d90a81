/*
 * Base for list items that switch between a placeholder child, shown when there is no data, and a
 * content child, shown when there is. Each constructor calls init. init asks the subclass for both
 * children, adds the placeholder at index 0 and the content at index 1, then shows the
 * placeholder. getNullView and getNotNullView rely on that index order, and showNull swaps the
 * visibility of the two.
 */
package com.ixretix.polyhome.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PolyBaseEmptyItemView extends FrameLayout {

    private boolean notFirst;

    public PolyBaseEmptyItemView(Context context) {
        super(context);
        init(null);
    }

    public PolyBaseEmptyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PolyBaseEmptyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public PolyBaseEmptyItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }


    protected boolean init(AttributeSet attrs) {
        // The guard lets the body run once; a later call returns false, and subclasses that check
        // the result then skip their own setup.
        if (notFirst) {
            return false;
        }
        notFirst = true;
        // Clearing first makes the two views added next sit at indexes 0 and 1.
        removeAllViews();
        addNullView();
        addNotNullView();
        showNull();
        return true;
    }


    protected void addNullView() {
        // Children are laid out full width and as tall as their content, whatever params the
        // subclass's view came with.
        addView(getChildWhenNull(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    protected void addNotNullView() {
        addView(getChildWhenNotNull(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }


    public void showNull() {
        showNull(true);
    }


    public void showNull(final boolean show) {
        // The swap is posted, so it takes effect later on the UI thread, not when this returns;
        // showNull(false) shows the content and hides the placeholder.
        post(() -> {
            getNullView().setVisibility(show ? VISIBLE : GONE);
            getNotNullView().setVisibility(show ? GONE : VISIBLE);
            requestLayout();
        });
    }


    protected View getNullView() {
        return getChildAt(0);
    }


    protected View getNotNullView() {
        return getChildAt(1);
    }


    protected abstract View getChildWhenNotNull();


    protected abstract View getChildWhenNull();
}
