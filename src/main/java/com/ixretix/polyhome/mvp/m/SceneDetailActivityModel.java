/*
 * Adds nothing to its base model except a public key for saving the title.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.CommendSceneActivityPresenter;

public class SceneDetailActivityModel extends BaseModel<CommendSceneActivityPresenter> {

    public static final String SAVE_STATE_TITLE = "title";

    public SceneDetailActivityModel(CommendSceneActivityPresenter presenter) {
        super(presenter);
    }
}
