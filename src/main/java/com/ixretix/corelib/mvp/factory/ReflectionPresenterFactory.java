/*
 * Builds presenters by reflection from the Presenter annotation on a view class. from reads that
 * annotation and returns a factory for its first listed class, or null when the annotation is
 * missing or its list is empty. createPresenter then makes a new instance through the class's
 * no-argument constructor.
 */
package com.ixretix.corelib.mvp.factory;

import com.ixretix.corelib.mvp.interfaces.IPresenter;

public class ReflectionPresenterFactory<P extends IPresenter> extends PresenterFactory<P> {

    private Class<P> presenterClass;

    private ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    public static <P extends IPresenter> ReflectionPresenterFactory<P> from(Class<?> viewClass) {
        Presenter annotation = viewClass.getAnnotation(Presenter.class);
        Class<P> presenterClass = annotation == null || annotation.value().length == 0 ? null : (Class<P>) annotation.value()[0];
        return presenterClass != null ? new ReflectionPresenterFactory<P>(presenterClass) : null;
    }

    @Override
    public P createPresenter() {
        try {
            // Any reflection failure, such as no accessible no-argument constructor, is rethrown
            // wrapped in a RuntimeException.
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
