/*
 * Field annotation kept at runtime so reflection can read it; it names a view either by resource
 * id in value, where 0 means unset, or by resName.
 */
package com.zensazo.android.common.injector;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId
{
    /**
     * resource id
     * <p><b>invalid: 0 (default)</b></p>
     */
    int value() default 0;

    /**
     * resource name
     */
    String resName() default "";
}
