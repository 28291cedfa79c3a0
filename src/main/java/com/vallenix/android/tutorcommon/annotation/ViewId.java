/*
 * Marks a field that Injector fills with the view whose resource id is value(), after the layout
 * exists.
 */
package com.vallenix.android.tutorcommon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    int value();
}
