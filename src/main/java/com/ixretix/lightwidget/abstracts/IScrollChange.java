package com.ixretix.lightwidget.abstracts;

/**
 * Scroll callbacks of the scrolling widgets of this library. Override only what is needed.
 */
public abstract class IScrollChange {

    /**
     * Called on every scroll step with the new and the old scroll position.
     */
    public void onScrollChange(int l, int t, int oldl, int oldt) {
    }

    /**
     * Called when the view reaches its bottom (true) or leaves it (false), and once with the
     * current state when the listener is set and the view has been laid out.
     */
    public void onBottom(boolean isBottom) {
    }
}
