/*
 * Fills the three TextView fields of a PolyAirItemView from the views with ids tv_temp, tv_icon
 * and tv_hint found in source, and sets those fields back to null on unbind.
 */
package com.ixretix.polyhome.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class PolyAirItemView$$ViewBinder<T extends PolyAirItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent from source, so
        // the layout must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.tv_temp, "field 'mTvTemp'");
        target.mTvTemp = (TextView) finder.castView(view, R.id.tv_temp, "field 'mTvTemp'");
        view = (View) finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'");
        target.mTvIcon = (TextView) finder.castView(view, R.id.tv_icon, "field 'mTvIcon'");
        view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
        target.mTvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    }

    @Override
    public void unbind(final T target) {
        // Clearing the fields releases the views; the item view binds again when it is next
        // attached.
        target.mTvTemp = null;
        target.mTvIcon = null;
        target.mTvHint = null;
    }
}
