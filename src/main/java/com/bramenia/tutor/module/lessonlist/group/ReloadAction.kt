/*
 * Reload callback: refreshes the fragment's presenter, if there is one, and then calls track with
 * an empty string.
 */
package com.bramenia.tutor.module.lessonlist.group

internal class ReloadAction(private val aspect: LessonListFragment) : () -> Unit {
    override fun invoke() {
        reload()
    }

    fun reload() {
        // With a null presenter nothing refreshes, but track still runs.
        aspect.presenter?.refresh()
        aspect.track("")
    }
}
