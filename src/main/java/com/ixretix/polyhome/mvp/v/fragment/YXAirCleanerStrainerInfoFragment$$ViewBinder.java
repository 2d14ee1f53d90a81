/*
 * Attaches the six view fields of YXAirCleanerStrainerInfoFragment to the views with matching ids
 * in the source, and clears them again. bind does a required lookup and a typed cast for each
 * field, so a missing id or a view of the wrong type throws during binding. unbind nulls the same
 * six fields, after which the fragment's getters return null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

/**
 * The bound fields must stay non-private in the fragment, because they are assigned directly here.
 */
public class YXAirCleanerStrainerInfoFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.YXAirCleanerStrainerInfoFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each quoted "field '...'" label identifies which field failed in a lookup or cast error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_heap_reset, "field 'yx_air_cleaner_heap_reset'");
        target.yx_air_cleaner_heap_reset = finder.castView(view, R.id.yx_air_cleaner_heap_reset, "field 'yx_air_cleaner_heap_reset'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_corbor_reset, "field 'yx_air_cleaner_corbor_reset'");
        target.yx_air_cleaner_corbor_reset = finder.castView(view, R.id.yx_air_cleaner_corbor_reset, "field 'yx_air_cleaner_corbor_reset'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_strainer_seekbar, "field 'yx_air_cleaner_strainer_seekbar'");
        target.yx_air_cleaner_strainer_seekbar = finder.castView(view, R.id.yx_air_cleaner_strainer_seekbar, "field 'yx_air_cleaner_strainer_seekbar'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_corbor_seekbar, "field 'yx_air_cleaner_corbor_seekbar'");
        target.yx_air_cleaner_corbor_seekbar = finder.castView(view, R.id.yx_air_cleaner_corbor_seekbar, "field 'yx_air_cleaner_corbor_seekbar'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_heap_change, "field 'yx_air_cleaner_heap_change'");
        target.yx_air_cleaner_heap_change = finder.castView(view, R.id.yx_air_cleaner_heap_change, "field 'yx_air_cleaner_heap_change'");
        view = finder.findRequiredView(source, R.id.yx_air_cleaner_corbor_change, "field 'yx_air_cleaner_corbor_change'");
        target.yx_air_cleaner_corbor_change = finder.castView(view, R.id.yx_air_cleaner_corbor_change, "field 'yx_air_cleaner_corbor_change'");
    }

    /**
     * Must clear exactly the fields bind sets; a field added to bind but not here would keep a
     * view from a discarded layout.
     */
    @Override
    public void unbind(T target) {
        target.yx_air_cleaner_heap_reset = null;
        target.yx_air_cleaner_corbor_reset = null;
        target.yx_air_cleaner_strainer_seekbar = null;
        target.yx_air_cleaner_corbor_seekbar = null;
        target.yx_air_cleaner_heap_change = null;
        target.yx_air_cleaner_corbor_change = null;
    }
}
