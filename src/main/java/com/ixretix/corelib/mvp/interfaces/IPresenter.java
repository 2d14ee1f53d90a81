/*
 * Base presenter contract for attaching, dropping, reading and checking a view.
 */
package com.ixretix.corelib.mvp.interfaces;

public interface IPresenter<View> {

    void attachView(View view);

    void dropView();

    View getView();

    boolean hasView();
}
