/*
 * Binds the two right-side group views and the zone ListView of a MultiAuxdioMusicFragment, and
 * clears all three on unbind.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class MultiAuxdioMusicFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.MultiAuxdioMusicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_group_word, "field 'mRightGroupWord'");
    // The right group fields are plain View, so they are stored without a cast check. Only the
    // list goes through castView, which fails if the view is not a ListView.
    target.mRightGroupWord = view;
    view = finder.findRequiredView(source, R.id.right_group_pencil, "field 'mRightGroupPencil'");
    target.mRightGroupPencil = view;
    view = finder.findRequiredView(source, R.id.lv_zone_list, "field 'mLvZoneList'");
    target.mLvZoneList = (ListView) finder.castView(view, R.id.lv_zone_list, "field 'mLvZoneList'");
  }

  @Override
  public void unbind(T target) {
    target.mRightGroupWord = null;
    target.mRightGroupPencil = null;
    target.mLvZoneList = null;
  }
}
