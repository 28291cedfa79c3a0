package com.vallenix.tutor.live.room.annotation

import java.lang.annotation.Inherited
import kotlin.reflect.KClass

/**
 * 标识被注解的类对外提供的服务接口
 */
@Inherited
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceBindings(val providers: Array<KClass<*>>)
