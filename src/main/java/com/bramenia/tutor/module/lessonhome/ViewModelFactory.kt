/*
 * Builds the lesson home view model, wiring a repository, a card merger and an agenda helper
 * together with the values passed to the factory.
 */
package com.bramenia.tutor.module.lessonhome

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bramenia.tutor.module.lessonhome.helper.LessonAgendaHelper
import com.bramenia.tutor.module.lessonhome.helper.LessonCardMerger

/**
 * 主页 ViewModel 注入
 */
class ViewModelFactory(val showMentorTab: Boolean, val teacherTabEnable: Int, val debugValue: Int, val teamTicket: String):
    ViewModelProvider.Factory {

    /**
     * Returns a LessonHomeViewModel whatever class is requested, cast unchecked to T.
     * showMentorTab reaches both the repository and the view model.
     */
    override fun <T: ViewModel?> create(aClass: Class<T>): T {
        return LessonHomeViewModel(
            repository = LessonHomeRepositoryImpl(showMentorTab),
            merger = LessonCardMerger(),
            factory = LessonAgendaHelper(),
            teacherTabEnable = teacherTabEnable,
            debugValue = debugValue,
            showMentorTab = showMentorTab,
            teamTicket = teamTicket
        ) as T
    }
}
