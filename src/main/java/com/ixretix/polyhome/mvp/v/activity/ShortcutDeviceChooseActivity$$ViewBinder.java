/*
 * Binds the list view with id lv to the activity's mLv field, failing through the finder if the
 * layout lacks it. On unbind it sets the field back to null.
 */
package com.ixretix.polyhome.mvp.v.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class ShortcutDeviceChooseActivity$$ViewBinder<T extends ShortcutDeviceChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = (ListView) finder.castView(view, R.id.lv, "field 'mLv'");
  }

  @Override public void unbind(T target) {
    target.mLv = null;
  }
}
