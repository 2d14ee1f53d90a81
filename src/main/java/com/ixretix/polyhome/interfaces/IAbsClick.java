/*
 * Callback for a click on a list item, which receives the clicked view, its position and the item
 * itself.
 */
package com.ixretix.polyhome.interfaces;

import android.view.View;

public interface IAbsClick<T> {
    void onItemClick(View v, int position, T t);
}
