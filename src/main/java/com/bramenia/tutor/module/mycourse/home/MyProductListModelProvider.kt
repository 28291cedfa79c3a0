/*
 * Factory object that builds a new presenter on every call. It wires that presenter with fresh
 * tutorial replay, mentor QA and lesson product list repository instances.
 */
package com.bramenia.tutor.module.mycourse.home

import com.bramenia.tutor.module.mycourse.LessonProductListRepoImpl
import com.bramenia.tutor.module.qa.repo.MentorQaRepoImpl
import com.bramenia.tutor.module.tutorialreplay.repo.TutorialReplayRepositoryImpl

internal object MyProductListModelProvider : () -> MyProductListPresenter {
    override fun invoke(): MyProductListPresenter {
        return MyProductListPresenter(
            TutorialReplayRepositoryImpl(),
            MentorQaRepoImpl(),
            LessonProductListRepoImpl()
        )
    }
}
