/*
 * Marker annotation for types, kept at runtime so reflection can read it; it carries no values.
 */
package com.vallenix.android.tutorcommon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HomeOnBack {

}
