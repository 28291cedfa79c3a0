/*
 * Supplies the data behind HomeContract.HomeModel. Grade and study phase come from the user
 * session in ServiceLocator. Channel lists and current channel ids are fetched through a
 * LessonListService, with each pair of success and error callbacks wrapped in a DataHandler
 * alongside the parser that matches the expected result type. Selected channel ids are kept
 * locally in UserChannelStore.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.callback.ErrorListener
import com.bramenia.tutor.infra.api.callback.SuccessOnlyCallback
import com.bramenia.tutor.infra.api.callback.ValueCallback2
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.module.lessonlist.base.api.LessonListService
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel

class LessonChannelRepository(authProvider: AuthProvider?) : HomeContract.HomeModel {
    /**
     * Created on first use, so a repository that never makes a network call never builds the
     * service; the possibly null authProvider is handed over as given.
     */
    private val apiImpl: LessonListService by lazy {
        LessonListService(authProvider)
    }

    override fun getGrade(): Grade? = ServiceLocator.getUserSession().grade

    override fun getStudyPhase(): StudyPhase = ServiceLocator.getUserSession().studyPhase

    override fun isGradeSet(): Boolean = ServiceLocator.getUserSession().isLoggedIn

    override fun fetchLessonChannels(
        studyPhase: StudyPhase,
        grade: Grade,
        listSuccessCallback: ValueCallback2<List<LessonChannel>>,
        errorCallback: ErrorListener
    ) {
        // LessonChannelListParser turns the response into the list given to listSuccessCallback,
        // and errors go to errorCallback.
        apiImpl.channelsByGrade( 
            studyPhase,
            grade,
            DataHandler(listSuccessCallback, errorCallback, LessonChannelListParser)
        )
    }

    override fun fetchLessonIds(
        studyPhase: StudyPhase,
        listSuccessCallback: ValueCallback2<List<Int>>,
        errorCallback: ErrorListener
    ) {
        apiImpl.currentChannels( 
            studyPhase,
            DataHandler(listSuccessCallback, errorCallback, IntegerListParser)
        )
    }

    override fun saveLessonIdsForPhase(
        selectedChannelIds: List<Int>,
        phase: StudyPhase,
        noneRequestCallback: SuccessOnlyCallback
    ) {
        // No DataHandler here: the SuccessOnlyCallback goes straight to the service.
        apiImpl.channelsByIds( 
            selectedChannelIds,
            phase,
            noneRequestCallback
        )
    }

    override fun getSelectedLessonIds(): List<Int>? {
        // Read from local storage rather than the server, and may be null.
        return UserChannelStore.loadChannels()
    }

    override fun saveSelectedLessonIds(lessonIds: List<Int>?) {
        UserChannelStore.saveChannels(lessonIds)
    }

}
