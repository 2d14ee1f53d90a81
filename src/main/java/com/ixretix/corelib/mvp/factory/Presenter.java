/*
 * Inheritable annotation, kept at runtime, that lists presenter classes;
 * ReflectionPresenterFactory reads only its first entry.
 */
package com.ixretix.corelib.mvp.factory;

import com.ixretix.corelib.mvp.interfaces.IPresenter;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Presenter {

    Class<? extends IPresenter>[] value();

}
