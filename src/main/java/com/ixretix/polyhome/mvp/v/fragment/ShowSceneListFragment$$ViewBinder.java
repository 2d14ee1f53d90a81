/*
 * Butter Knife binding that finds ShowSceneListFragment's scene list and panel-key name field in
 * the given source and assigns them to its fields, then sets both back to null on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

// Generated code from Butter Knife. Do not modify!
public class ShowSceneListFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.ShowSceneListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the layout lacks this id.
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mSceneList'");
    target.mSceneList = (ListView) finder.castView(view, R.id.lv, "field 'mSceneList'");
    view = (View) finder.findRequiredView(source, R.id.et_panel_key_name, "field 'etPanelKeyName'");
    target.etPanelKeyName = (EditText) finder.castView(view, R.id.et_panel_key_name, "field 'etPanelKeyName'");
  }

  /**
   * Clearing the fields stops the fragment holding views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mSceneList = null;
    target.etPanelKeyName = null;
  }
}
