/*
 * Tracks one episode's English quiz state: the latest report, the option statistics with their
 * version, and whether a submission is in flight. Fetch and submit run as coroutines on the given
 * scope, store their results in these fields and then call a Callback2, and the answer check reads
 * the same fields to block repeat submissions. Option statistics come from fetched reports and
 * from pushed complete-stat messages, and the version decides which one wins. Drafted choices live
 * separately in a quiz cache keyed by episode, quiz and page.
 */
package com.vallenix.tutor.live.module.englishquiz

import com.vallenix.tutor.live.common.data.course.Episode
import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer
import com.vallenix.tutor.live.data.quiz.UserQuizAnswer
import com.vallenix.tutor.live.engine.radio.message.CompleteOptionStatMessage
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.module.englishquiz.api.EnglishQuizApi
import com.vallenix.tutor.live.module.englishquiz.api.QuizReportApi
import com.vallenix.tutor.live.module.englishquiz.data.EnglishQuizReport
import com.vallenix.tutor.live.module.englishquiz.data.OptionStatCounter
import com.vallenix.tutor.live.module.large.quiz.QuizCache
import com.vallenix.tutor.live.module.lark.qoe.QuizSubmitQoe
import com.bramenia.android.common.helper.GsonHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

open class EnglishQuizPresenter2(
    val episode: Episode,
    private val scope: CoroutineScope,
    val debugLog: IDebugLog
) : EnglishQuizContract.EnglishQuizRepository {
    private var report: EnglishQuizReport? = null
    private var optionStat : OptionStatCounter? = null
    private var isSubmittingAnswer = false
    /**
     * -1 means no statistics have been applied yet, so a report or message with version 0 or more
     * replaces the counter.
     */
    private var optionStatVersion : Long = -1L
    interface Callback2{
        fun onSuccess()
        fun onError(e : Exception)
    }

    private val cacheHelper by lazy { QuizCache.createEnglishQuizCache() }

    // Subclasses swap in a different API implementation
    open val api: QuizReportApi by lazy { EnglishQuizApi() }

    override fun fetchReport(quizId: Long, callback: Callback2) {
        scope.launch {
            try {
                val fullQuizReport = api.getFullQuizReport2(episode.id, episode.teamId, quizId)
                debugLog.putField("quizId", quizId)
                    .putField("fullQuizReport", fullQuizReport.toString())
                    .warn("getFullQuizReport/success")
                val submitReport = fullQuizReport?.submitReport
                // A null full report sets report to null, after which isValidOptionType treats
                // every page as unsubmitted unless a submission is in flight.
                this@EnglishQuizPresenter2.report = submitReport
                val data = fullQuizReport?.optionStatReport
                // Only a strictly newer version replaces the counter, so a fetched report with the
                // same version as a pushed message keeps the pushed data; a missing stat report
                // keeps the old counter.
                if (data != null && data.optionStatVersion > optionStatVersion) {
                    optionStat =
                        OptionStatCounter.Factory.createFromReport(data)
                    optionStatVersion = data.optionStatVersion
                }
                callback.onSuccess()
            } catch (e: Exception) {
                debugLog.putField("quizId", quizId)
                    .putField("exception", e.toString())
                    .info("getFullQuizReport/error")
                callback.onError(e)
            }
        }
    }

    override fun submitOptions(quizId: Long, pageId: Int, options: IntArray, callback: Callback2) {
        val answer = UserQuizAnswer.Builder().addChoiceAnswer(pageId, options).build()
        // Set before launching so isValidOptionType returns true at once and blocks a second
        // submit while this one is pending; both branches below reset it.
        isSubmittingAnswer = true
        debugLog.putField("quizId", quizId)
            .putField("answer", GsonHelper.toJson2(answer))
            .warn("submitAnswer/ready")
        scope.launch {
            try {
                val report = api.submitAnswer2(episode.id, episode.teamId, quizId, answer)
                isSubmittingAnswer = false
                debugLog.putField("submitAnswerReport", report.toString())
                    .warn("submitAnswer/success")
                QuizSubmitQoe.singleQuizOk(episode.id, quizId)
                this@EnglishQuizPresenter2.report = report
                // Adds the user's own choice for this page to the local counter, creating an empty
                // counter first if none exists, so the statistics include it until a newer version
                // replaces them.
                report?.let { applyUserOption(pageId, it) }
                callback.onSuccess()
            }catch (e: Exception){
                isSubmittingAnswer = false
                debugLog.putField("quizId", quizId)
                    .putField("exception", e.toString())
                    .info("submitAnswer/error")
                callback.onError(e)
                QuizSubmitQoe.singleQuizFailed(episode.id, quizId)
            }
        }
    }

    private fun applyUserOption(pageId: Int, report: EnglishQuizReport){
        val option = report.getUserOption(pageId)
        if (this.optionStat == null) {
            this.optionStat = OptionStatCounter.Factory.create()
        }
        this.optionStat?.recordOptions(option)
    }


    /**
     * Returns true when the page must not be submitted: its answer result is marked submitted, or
     * any submission is pending; a missing report or page result counts as not submitted.
     */
    override fun isValidOptionType(pageId: Int): Boolean{
        val answerResult = report?.getAnswerResult(pageId)
        val shouldNotSubmitAnswer = answerResult?.isSubmitted == true || isSubmittingAnswer
        if (shouldNotSubmitAnswer){
            debugLog.putField("pageId", pageId)
                .putField("answerResult", answerResult)
                .putField("isSubmittingAnswer", isSubmittingAnswer)
                .warn("shouldNotSubmitAnswer")
        }
        return shouldNotSubmitAnswer
    }

    /**
     * Also resets the version, so the next fetched or pushed statistics are accepted whatever
     * their version.
     */
    override fun clearCache(){
        report = null
        optionStat = null
        isSubmittingAnswer = false
        optionStatVersion = -1L
    }

    override fun onCompleteOptionStat(optionStatMessage: CompleteOptionStatMessage){
        // Unlike fetchReport, an equal version is accepted here, so a pushed message replaces a
        // counter with the same version; only strictly older messages are dropped.
        if (optionStatVersion > optionStatMessage.version){
            return
        }
        optionStatVersion = optionStatMessage.version
        optionStat = OptionStatCounter.Factory.createFromPageStat(optionStatMessage.optionStat)
    }

    override fun getQuizData(): OptionStatCounter? {
        return optionStat
    }

    override fun getReport(): EnglishQuizReport? {
        return report
    }

    override fun saveUserOptions(quizId: Long, pageId: Int, options: List<Int>) {
        val answer = ChoiceUserAnswer(pageId, options)
        cacheHelper.saveUserAnswer(episode.id, quizId, pageId, answer)
    }

    override fun getUserOptions(quizId: Long, pageId: Int): List<Int> {
        val answer = cacheHelper.getUserAnswer(episode.id, quizId, pageId)
        if (answer is ChoiceUserAnswer) {
            return answer.chosenOptionIndexList
        }
        return emptyList()
    }

    /**
     * Overwrites the cached entry with an answer holding null instead of removing it.
     */
    override fun deleteUserOptions(quizId: Long, pageId: Int) {
        cacheHelper.saveUserAnswer(episode.id, quizId, pageId, ChoiceUserAnswer(null))
    }

}
