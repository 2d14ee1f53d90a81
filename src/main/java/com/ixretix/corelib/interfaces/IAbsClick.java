/*
 * Callback for a clicked item, passing the view, its position and the item's data.
 */
package com.ixretix.corelib.interfaces;

import android.view.View;

public interface IAbsClick<T> {
    void onItemClick(View view, int position, T data);
}
