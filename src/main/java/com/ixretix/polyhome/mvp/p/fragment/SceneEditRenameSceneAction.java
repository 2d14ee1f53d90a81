package com.ixretix.polyhome.mvp.p.fragment;

import rx.functions.Action1;

/**
 * Rx action that forwards every emitted item, unfiltered and uncast, to the presenter's
 * handleRenameSceneEvent.
 */
final class SceneEditRenameSceneAction implements Action1 {
  private final SceneEditFragmentPresenter presenter;

  private SceneEditRenameSceneAction(SceneEditFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  private static Action1 create(SceneEditFragmentPresenter presenter) {
    return new SceneEditRenameSceneAction(presenter);
  }

  public static Action1 of(SceneEditFragmentPresenter presenter) {
    return create(presenter);
  }

  @Override
  public void call(Object o) {
    this.presenter.handleRenameSceneEvent(o);
  }
}
