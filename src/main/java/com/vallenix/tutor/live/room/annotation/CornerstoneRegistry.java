package com.vallenix.tutor.live.room.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记用于注册 UserDataHandler 的容器变量。
 * 只能修饰变量。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface CornerstoneRegistry {
}
