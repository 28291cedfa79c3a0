/*
 * Holds the replay quizzes of one episode in memory, keyed by quiz id, and answers lookups about
 * them. In offline mode the constructor loads them from ReplayQuizStore. Otherwise, when
 * fetchIfEmpty is set, the constructor requests them from QuizApi, and fetchQuizzes can be called
 * again later to refresh. Every load replaces the whole cache through cacheQuizzes. Until a quiz
 * id is cached, lookups return a fallback (null, false, -1 or 0).
 */
package com.vallenix.tutor.live.primary.module.replayquiz

import androidx.collection.LongSparseArray
import com.vallenix.tutor.live.module.replayquiz.ReplayQuizStore
import com.vallenix.tutor.live.module.replayquiz.data.ReplayPageQuestion
import com.vallenix.tutor.live.module.replayquiz.data.ReplayQuiz
import com.vallenix.tutor.live.network.ApiError
import com.vallenix.tutor.live.network.RetryCallback
import com.vallenix.tutor.live.network.api.QuizApi
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomState2
import retrofit2.Call

/**
 * 回放测验数据源
 */
class ReplayQuizRepository(
        val roomInterface: RoomInterface<out RoomState2>, fetchIfEmpty: Boolean) {
    /**
     * The episode id is the key for both the offline store and the API request.
     */
    private val roomId: Int = roomInterface.roomBundle.episodeId
    /**
     * Keyed by quiz id, so for duplicate ids in a list the last quiz wins.
     */
    private val quizzes = LongSparseArray<ReplayQuiz>()

    init {
        val roomBundle = roomInterface.roomBundle
        if (roomBundle.isOfflineMode) {
            // A null list from the store leaves the cache empty, and offline mode never reaches
            // the network.
            val quizList = ReplayQuizStore.loadQuizzes(roomId)
            if (quizList != null) {
                cacheQuizzes(quizList)
            }
        } else if (fetchIfEmpty && quizzes.size() == 0) {
            fetchQuizzes()
        }
    }

    /**
     * Asynchronous, so the cache changes only when the callback runs. forceRefresh does not affect
     * the request and is only passed on to sendEvent16.
     */
    fun fetchQuizzes(forceRefresh: Boolean = false) {
        val roomBundle = roomInterface.roomBundle
        if (roomBundle.isOfflineMode) return
        QuizApi().getReplayQuizzes2(roomId).enqueue(object : RetryCallback<List<ReplayQuiz>>() {
            override fun onSuccess(call: Call<List<ReplayQuiz>>, result: List<ReplayQuiz>) {
                cacheQuizzes(result)
                roomInterface.roomController.sendEvent16(true, forceRefresh)
            }

            override fun onError(call: Call<List<ReplayQuiz>>?, error: ApiError) {
                // A failed request keeps whatever the cache already held.
                roomInterface.roomController.sendEvent16(false, forceRefresh)
            }
        })
    }

    val isEmpty: Boolean
        get() = quizzes.size() == 0

    private fun cacheQuizzes(quizList: List<ReplayQuiz>) {
        // Cleared first so that quizzes absent from the new list do not linger from an earlier
        // load.
        quizzes.clear()
        for (quiz in quizList) {
            quizzes.put(quiz.id, quiz)
        }
    }

    /**
     * 获取 [quizId] 和 [pageId] 对应的 [ReplayPageQuestion].
     */
    fun findQuestion(quizId: Long, pageId: Int): ReplayPageQuestion? {
        // Linear scan where the first question with a matching pageId wins. It returns null for an
        // unknown quiz, a null question list or no match.
        var replayPageQuestion: ReplayPageQuestion? = null
        val replayQuiz = quizzes.get(quizId)
        val questions = replayQuiz?.questions
        if (questions != null) {
            for (pageQuestion in questions) {
                if (pageQuestion.pageId == pageId) {
                    replayPageQuestion = pageQuestion
                    break
                }
            }
        }
        return replayPageQuestion
    }

    /**
     * 获取第一个 pageId 对应的 [ReplayPageQuestion].
     */
    fun getFirstQuestion(quizId: Long): ReplayPageQuestion? {
        val questions = quizzes.get(quizId)?.questions
        return if (questions != null) questions.firstOrNull() else null
    }

    /**
     * 判断测验是否支持答题.
     *
     * @param quizId 测验 id
     * @return 是否支持.
     */
    fun supportsAnswer(quizId: Long): Boolean {
        return quizzes.get(quizId)?.supportAnswer ?: false
    }

    /**
     * 判断是否所有题都做过答案.
     */
    fun isAllQuestionsAnswered(quizId: Long): Boolean {
        return quizzes.get(quizId)?.allQuestionsAnswered ?: false
    }

    /**
     * 获取答对题的数量.
     */
    fun getCorrectAnswerCount(quizId: Long): Int {
        // -1 marks an unknown quiz, apart from a known quiz with zero correct answers.
        return quizzes.get(quizId)?.correctAnswerCount ?: -1
    }

    /**
     * 获取支持答题的题目数量.
     */
    fun getSupportAnswerQuestionCount(quizId: Long): Int {
        return quizzes.get(quizId)?.supportAnswerQuestionCount ?: 0
    }

    /**
     * 标记测验已提交.
     */
    fun markSubmitted(quizId: Long) {
        // Changes the cached object in place, and an unknown id is ignored. A later cacheQuizzes
        // puts new objects in, so the mark lasts only while this object stays cached.
        quizzes.get(quizId)?.submitted = true
    }

    /**
     * 判断测验是否已提交
     */
    fun isSubmitted(quizId: Long): Boolean {
        return quizzes.get(quizId)?.submitted ?: false
    }

    /**
     * 获取所有的 quizId.
     */
    val quizIds: List<Long>
        get() {
            // Ids come out in ascending order because LongSparseArray keeps its keys sorted. The
            // 10 is only an initial capacity.
            val result = ArrayList<Long>(10)
            for (index in 0 until quizzes.size()) {
                result.add(quizzes.keyAt(index))
            }
            return result
        }
}
