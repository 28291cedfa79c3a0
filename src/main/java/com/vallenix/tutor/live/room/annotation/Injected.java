package com.vallenix.tutor.live.room.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记被注入的实例。
 * 被 @Injected 注释的变量，如果为 null，会尝试通过默认构造函数初始化这个实例并赋值。
 * 父类中声明的字段同样会被处理。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface Injected {
}
