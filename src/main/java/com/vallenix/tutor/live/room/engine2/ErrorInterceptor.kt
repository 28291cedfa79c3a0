package com.vallenix.tutor.live.room.engine2

/**
 * Lets another module take over engine error handling before the default dialog.
 */
interface ErrorInterceptor {
    /**
     * @return true 表示本次错误处理已经完成, 无需外部继续处理.

     * false 表示本次错误仍需外部继续处理
     */
    fun handleError(arg1: Int, arg2: Int): Boolean
}
