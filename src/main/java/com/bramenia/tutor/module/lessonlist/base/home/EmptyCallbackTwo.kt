/*
 * Another no-op callback: invoke calls execute, and execute has an empty body.
 */
package com.bramenia.tutor.module.lessonlist.base.home

object EmptyCallbackTwo : () -> Unit {
    override fun invoke() {
        execute()
    }

    fun execute() {

    }

}
