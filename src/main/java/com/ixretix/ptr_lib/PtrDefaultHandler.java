package com.ixretix.ptr_lib;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a {@link PtrFrameLayout} asks before and when it refreshes. By default a pull is allowed
 * while the content shows its top.
 */
public abstract class PtrDefaultHandler {

    /**
     * True when nothing in the content can scroll further up, so a downward drag may pull the
     * header out.
     */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(content);
    }

    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * The user pulled past the header (or autoRefresh ran): load, then call
     * {@link PtrFrameLayout#refreshComplete()}.
     */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
