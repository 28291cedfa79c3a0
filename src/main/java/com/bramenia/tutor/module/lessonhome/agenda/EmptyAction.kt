/*
 * A no-op action for places that need a callback that does nothing.
 */
package com.bramenia.tutor.module.lessonhome.agenda

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
