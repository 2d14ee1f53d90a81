/*
 * Sets the hint text of the shared empty-state layout, found inside a given view or parent group
 * through its tv_hint TextView.
 */
package com.ixretix.polyhome.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretix.corelib.utils.UI;
import com.ixretix.polyhome.R;

public class EmptyUtil {

    public static void setEmptyText(View view, String emptyText){
        // The view must contain layout_empty_root, and it must be a ViewGroup for the cast to
        // succeed.
        setEmptyText((ViewGroup) view.findViewById(R.id.layout_empty_root), emptyText);
    }

    public static void setEmptyText(ViewGroup parent, String emptyText){
        TextView tvHint = getEmptyHintTextView(parent);
        tvHint.setText(emptyText);
    }

    public static TextView getEmptyHintTextView(ViewGroup parent){
        return UI.create(parent).findById(R.id.tv_hint);
    }
}
