package com.ixretix.polyhome.mvp.p.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback bound to one scene id. It hands that id, the dialog and the pressed
 * action to handleDeleteConfirmation without checking which action was pressed.
 */
final class SceneEditDeleteCallback implements MaterialDialog.SingleButtonCallback {
  private final SceneEditFragmentPresenter presenter;
  private final String sceneId;

  private SceneEditDeleteCallback(SceneEditFragmentPresenter presenter, String sceneId) {
    this.presenter = presenter;
    this.sceneId = sceneId;
  }

  private static MaterialDialog.SingleButtonCallback create(SceneEditFragmentPresenter presenter, String sceneId) {
    return new SceneEditDeleteCallback(presenter, sceneId);
  }

  public static MaterialDialog.SingleButtonCallback of(SceneEditFragmentPresenter presenter, String sceneId) {
    return create(presenter, sceneId);
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    this.presenter.handleDeleteConfirmation(this.sceneId, dialog, action);
  }
}
