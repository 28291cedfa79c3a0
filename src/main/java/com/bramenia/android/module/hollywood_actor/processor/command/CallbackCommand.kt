package com.bramenia.android.module.hollywood_actor.processor.command

/**
 * 引擎回调命令
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CallbackCommand(val name: String, val params: Array<String> = [])
