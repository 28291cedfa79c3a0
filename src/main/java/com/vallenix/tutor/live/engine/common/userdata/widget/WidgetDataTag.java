package com.vallenix.tutor.live.engine.common.userdata.widget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注这个data类型属于哪个widget
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WidgetDataTag {
    /**
     * orgId, widgetId, type; last one is type.
     *
     * @return the values
     */
    int[] values();
}
