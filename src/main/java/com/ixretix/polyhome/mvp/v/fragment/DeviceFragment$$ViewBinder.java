/*
 * Finds the pager and tab strip in the given source by id, casts them to the field types and
 * assigns them to the target fragment; unbind later nulls both.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;
import com.ixretix.polyhome.widget.PolyPagerTabStrip;

public class DeviceFragment$$ViewBinder<T extends DeviceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.tab_strip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.tab_strip, "field 'mTabStrip'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields drops the fragment's references to the old views.
    target.mVp = null;
    target.mTabStrip = null;
  }
}
