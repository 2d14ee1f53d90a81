/*
 * Wires the eight views of the fresh-air system layout into a FreshAirSystemFragment and releases
 * them again. bind finds each view by id in the source through the ButterKnife Finder, casts it to
 * its field's type and assigns it straight to the fragment's package-private field. unbind sets
 * the same eight fields back to null. bind needs an inflated layout that holds every id, and
 * unbind belongs after the views are gone so the fragment keeps no stale references.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class FreshAirSystemFragment$$ViewBinder<T extends FreshAirSystemFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required, so a missing id or a view of another type stops binding with an
     * error naming the quoted field, rather than leaving that field null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_new_fresh_air_text, "field 'mTvText'");
        target.mTvText = (TextView) finder.castView(view, R.id.tv_new_fresh_air_text, "field 'mTvText'");
        view = (View) finder.findRequiredView(source, R.id.cb_fresh_air_switch, "field 'mCbSwitch'");
        target.mCbSwitch = (CheckBox) finder.castView(view, R.id.cb_fresh_air_switch, "field 'mCbSwitch'");
        view = (View) finder.findRequiredView(source, R.id.tv_open_close_switch, "field 'mTvOpenClose'");
        target.mTvOpenClose = (TextView) finder.castView(view, R.id.tv_open_close_switch, "field 'mTvOpenClose'");
        view = (View) finder.findRequiredView(source, R.id.layout_wind_small, "field 'mLayoutWindSmall'");
        target.mLayoutWindSmall = (FrameLayout) finder.castView(view, R.id.layout_wind_small, "field 'mLayoutWindSmall'");
        view = (View) finder.findRequiredView(source, R.id.layout_wind_big, "field 'mLayoutWindBig'");
        target.mLayoutWindBig = (FrameLayout) finder.castView(view, R.id.layout_wind_big, "field 'mLayoutWindBig'");
        view = (View) finder.findRequiredView(source, R.id.layout_cycle_in, "field 'mLayoutCycleIn'");
        target.mLayoutCycleIn = (FrameLayout) finder.castView(view, R.id.layout_cycle_in, "field 'mLayoutCycleIn'");
        view = (View) finder.findRequiredView(source, R.id.layout_cycle_out, "field 'mLayoutCycleOut'");
        target.mLayoutCycleOut = (FrameLayout) finder.castView(view, R.id.layout_cycle_out, "field 'mLayoutCycleOut'");
        view = (View) finder.findRequiredView(source, R.id.layout_cycle_mix, "field 'mLayoutCycleMix'");
        target.mLayoutCycleMix = (FrameLayout) finder.castView(view, R.id.layout_cycle_mix, "field 'mLayoutCycleMix'");
    }

    /**
     * Clears exactly the fields bind set; after this each getter on the fragment returns null
     * until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mTvText = null;
        target.mCbSwitch = null;
        target.mTvOpenClose = null;
        target.mLayoutWindSmall = null;
        target.mLayoutWindBig = null;
        target.mLayoutCycleIn = null;
        target.mLayoutCycleOut = null;
        target.mLayoutCycleMix = null;
    }
}
