/*
 * Forwards each unhandled team switch event to the fragment, together with the current lesson id
 * and team id.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.Observer
import com.bramenia.tutor.viewmodel.Event
import kotlin.Pair

internal class TeamSwitchObserver(private val fragment: LessonHomeFragment) : Observer<Event<Pair<Int, Boolean>>> {
    override fun onChanged(value: Event<Pair<Int, Boolean>>?) {
        // The team id falls back to 0 when the view model has no team.
        value?.getContentIfNotHandled()?.let { (int, bool) -> fragment.onTeamSwitch(int, fragment.viewModel.getLessonId(), fragment.viewModel.getTeam()?.id ?: 0, bool) }
    }
}
