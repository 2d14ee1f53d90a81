/*
 * Stand-in for the "creact" library's DisplayBean (no registry serves it): one row of a
 * CommonRecyclerAdapter, which knows its item layout and the view holder that shows it.
 */
package com.steve.creact.library.display;

import android.view.View;

import com.steve.creact.library.viewholder.BaseRecyclerViewHolder;

public interface DisplayBean {

    /** Layout inflated for this row. */
    int getLayoutId();

    /** View holder for a view inflated from getLayoutId(). */
    BaseRecyclerViewHolder createHolder(View itemView);

    /** Shows this row's data in a holder made by createHolder. */
    void bindHolder(BaseRecyclerViewHolder holder);
}
