/*
 * Adapts a popup window's item-click callback to the scene-edit presenter. It keeps the popup it
 * was created for, so onPopupItemSelected learns which popup fired as well as the chosen position.
 * Instances come only through of, which delegates to the private create.
 */
package com.ixretix.polyhome.mvp.p.fragment;

import com.ixretix.polyhome.widget.AuxdioPopuWindow;

final class SceneEditPopupItemListener implements AuxdioPopuWindow.onPopupWindowItemClickListener {
  private final SceneEditFragmentPresenter presenter;
  private final AuxdioPopuWindow popupWindow;

  private SceneEditPopupItemListener(SceneEditFragmentPresenter presenter, AuxdioPopuWindow popupWindow) {
    this.presenter = presenter;
    this.popupWindow = popupWindow;
  }

  private static AuxdioPopuWindow.onPopupWindowItemClickListener create(SceneEditFragmentPresenter presenter, AuxdioPopuWindow popupWindow) {
    return new SceneEditPopupItemListener(presenter, popupWindow);
  }

  public static AuxdioPopuWindow.onPopupWindowItemClickListener of(SceneEditFragmentPresenter presenter, AuxdioPopuWindow popupWindow) {
    return create(presenter, popupWindow);
  }

  @Override
  public void onItemClick(int position) {
    this.presenter.onPopupItemSelected(this.popupWindow, position);
  }
}
