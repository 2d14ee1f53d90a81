/*
 * Abstract source of presenters; each subclass decides how createPresenter builds one.
 */
package com.ixretix.corelib.mvp.factory;

import com.ixretix.corelib.mvp.interfaces.IPresenter;

public abstract class PresenterFactory<P extends IPresenter> {

    public abstract P createPresenter();
}
