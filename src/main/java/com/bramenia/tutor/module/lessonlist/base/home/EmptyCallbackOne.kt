/*
 * A callback object whose invoke runs execute, which does nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.home

object EmptyCallbackOne : () -> Unit {
    override fun invoke() {
        execute()
    }

    fun execute() {

    }

}
