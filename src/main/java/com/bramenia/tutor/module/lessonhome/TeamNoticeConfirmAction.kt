/*
 * Marks the view model's team notice as read by its id, then shows it in a dialog. With no notice,
 * it does nothing.
 */
package com.bramenia.tutor.module.lessonhome

internal class TeamNoticeConfirmAction(private val fragment: LessonHomeFragment) : () -> Unit {
    override fun invoke() {
        val teamNotice = fragment.viewModel.teamNotice
        if (teamNotice != null) {
            fragment.viewModel.readTeamNotice(teamNotice.id)
            fragment.showTeamNoticeDialog(teamNotice)
        }
    }
}
