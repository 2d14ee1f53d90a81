/*
 * Attaches the fragment's room ListView by its ID, throwing if the layout lacks it. unbind sets
 * the field back to null.
 */
package com.ixretix.polyhome.mvp.v.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixretix.polyhome.R;

public class DeviceEditRoomFragment$$ViewBinder<T extends com.ixretix.polyhome.mvp.v.fragment.DeviceEditRoomFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_room_list, "field 'mLvRoomList'");
    target.mLvRoomList = finder.castView(view,R.id.lv_room_list, "field 'mLvRoomList'");
  }

  @Override
  public void unbind(T target) {
    target.mLvRoomList = null;
  }
}
