/*
 * View side of the pairing, which exposes the presenter it works with.
 */
package com.ixretix.corelib.mvp.interfaces;

public interface IView<P extends IPresenter> {
    P  getPresenter();
}
