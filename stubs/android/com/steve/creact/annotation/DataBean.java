/*
 * Stand-in for the "creact" library's @DataBean annotation (no registry serves it). It named the
 * bean class that creact's annotation processor made for a view holder; those beans are written
 * by hand in com.ixretix.polyhome.adapter.recycle_viewholder.databean, so the annotation only
 * documents the pairing.
 */
package com.steve.creact.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface DataBean {

    /** Simple name of the bean class for the annotated view holder. */
    String beanName();

    /** Type of the data the view holder binds. */
    Class<?> data();
}
