/*
 * Wraps one root view for id lookups, either searching the tree on each call or keeping the first
 * result per id.
 */
package com.ixretix.corelib.utils;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

/**
 * Looks views up under one root: findById each time, getHolderView once per id (a row holder).
 */
public class UI {

    private final View mRoot;
    private final SparseArray<View> mHolder = new SparseArray<>();

    private UI(View root) {
        mRoot = root;
    }

    public static UI create(Activity activity) {
        // The decor view covers the whole window, so any view of the activity can be found.
        return new UI(activity.getWindow().getDecorView());
    }

    public static UI create(View root) {
        return new UI(root);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findById(int id) {
        return (T) mRoot.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getHolderView(int id) {
        View view = mHolder.get(id);
        // An id not found stores null, so it is searched again on every later call.
        if (view == null) {
            view = mRoot.findViewById(id);
            mHolder.put(id, view);
        }
        return (T) view;
    }
}
