/*
 * Binds the eight annotated view fields of a HomeFragment to the views found by resource id, and
 * clears them again. bind looks up each view in the source with findRequiredView and casts it to
 * the field's type. unbind sets the same eight fields back to null, so it belongs after the views
 * are gone.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id here is required: ButterKnife's findRequiredView fails with the quoted field
   * description when the layout lacks that id, so the layout and these ids must change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.view_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.view_intelligent_community, "field 'mViewIntelligentCommunity'");
    target.mViewIntelligentCommunity = finder.castView(view, R.id.view_intelligent_community, "field 'mViewIntelligentCommunity'");
    view = finder.findRequiredView(source, R.id.view_family_security, "field 'mViewPolyItem1'");
    target.mViewPolyItem1 = finder.castView(view, R.id.view_family_security, "field 'mViewPolyItem1'");
    view = finder.findRequiredView(source, R.id.view_scene, "field 'mViewPolyItem2'");
    target.mViewPolyItem2 = finder.castView(view, R.id.view_scene, "field 'mViewPolyItem2'");
    view = finder.findRequiredView(source, R.id.view_device, "field 'mViewPolyItem3'");
    target.mViewPolyItem3 = finder.castView(view, R.id.view_device, "field 'mViewPolyItem3'");
    view = finder.findRequiredView(source, R.id.shadow, "field 'mShadow'");
    target.mShadow = finder.castView(view, R.id.shadow, "field 'mShadow'");
    view = finder.findRequiredView(source, R.id.layout_ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.layout_ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.pnsv, "field 'mPnsv'");
    target.mPnsv = finder.castView(view, R.id.pnsv, "field 'mPnsv'");
  }

  /**
   * Nulling each field lets the fragment drop its references to destroyed views. A field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mViewIntelligentCommunity = null;
    target.mViewPolyItem1 = null;
    target.mViewPolyItem2 = null;
    target.mViewPolyItem3 = null;
    target.mShadow = null;
    target.mPtr = null;
    target.mPnsv = null;
  }
}
