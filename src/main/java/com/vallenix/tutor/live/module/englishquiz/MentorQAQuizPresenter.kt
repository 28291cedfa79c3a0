/*
 * Reuses all of EnglishQuizPresenter2's quiz state handling and changes only the API it calls.
 */
package com.vallenix.tutor.live.module.englishquiz

import com.vallenix.tutor.live.common.data.course.Episode
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.englishquiz.api.MentorQAQuizApi
import com.vallenix.tutor.live.module.englishquiz.api.QuizReportApi
import kotlinx.coroutines.CoroutineScope

public class MentorQAQuizPresenter(
    episode: Episode,
    scope: CoroutineScope,
    debugLog: IDebugLog
    ): EnglishQuizPresenter2(
    episode, scope, debugLog){

    /**
     * Overrides the lazy api, so both the fetch and the submit in the parent class go to
     * MentorQAQuizApi.
     */
    override val api: QuizReportApi by lazy { MentorQAQuizApi() }

}
