/*
 * Model base class that keeps the presenter given at construction and returns it unchanged.
 */
package com.ixretix.corelib.mvp.model;

import com.ixretix.corelib.mvp.interfaces.IPresenter;

public class BaseModel<T extends IPresenter> {
    private T mPresenter;

    public BaseModel(T presenter) {
        mPresenter = presenter;
    }

    public T getPresenter() {
        return mPresenter;
    }
}
