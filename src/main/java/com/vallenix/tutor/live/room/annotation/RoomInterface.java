/*
 * Marker annotation for fields only, with run-time retention and no values.
 */
package com.vallenix.tutor.live.room.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RoomInterface {
}
