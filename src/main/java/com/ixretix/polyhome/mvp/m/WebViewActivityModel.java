/*
 * Model for the web view screen's presenter; it passes the presenter to BaseModel and adds no data
 * or behaviour.
 */
package com.ixretix.polyhome.mvp.m;

import com.ixretix.corelib.mvp.model.BaseModel;
import com.ixretix.polyhome.mvp.p.activity.WebViewActivityPresenter;

public class WebViewActivityModel extends BaseModel<WebViewActivityPresenter> {

    public WebViewActivityModel(WebViewActivityPresenter presenter) {
        super(presenter);
    }

}
