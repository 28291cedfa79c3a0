/*
 * Wraps the fragment's agenda refresh as a no-argument function; invoke and refresh do the same
 * thing.
 */
package com.bramenia.tutor.module.lessonhome

internal class RefreshLambda(
        private val fragment: LessonHomeFragment
) : Function0<Unit> {

    override fun invoke() = refresh()

    fun refresh() {
        fragment.refreshAgenda()
    }
}
