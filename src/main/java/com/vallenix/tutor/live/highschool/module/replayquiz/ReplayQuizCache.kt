/*
 * Keeps the replay quizzes of one episode in memory, keyed by quiz id, and answers per-quiz
 * lookups. In offline mode the constructor first fills the cache from ReplayQuizStore. If
 * loadIfEmpty is set and nothing was loaded, it fetches from QuizApi. A successful fetch replaces
 * the whole cache, is saved to the store in offline mode, and is reported to the room controller
 * as success; a failure is reported as false. Lookups for an unknown quiz id return null, false, 0
 * or -1.
 */
package com.vallenix.tutor.live.highschool.module.replayquiz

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

class ReplayQuizCache(val roomInterface: RoomInterface<out RoomState2>, loadIfEmpty: Boolean) {
    /**
     * The episode id serves as the key for both the store and the API call.
     */
    private val roomId: Int = roomInterface.roomBundle.episodeId
    private val quizCache = LongSparseArray<ReplayQuiz>()

    init {
        roomInterface.roomBundle.apply {
            if (isOfflineMode) {
                (ReplayQuizStore.load(roomId))?.let {
                    replaceQuizzes(it)
                }
            }
        }
        // An offline store hit skips the network request.
        if (loadIfEmpty && quizCache.size() == 0) {
            loadQuizzes()
        }
    }

    /**
     * silent is passed unchanged to onLoadFinished, for both success and failure.
     */
    fun loadQuizzes(silent: Boolean = false) {
        QuizApi()
                .getReplayQuizzes2(roomId)
                .enqueue(object : RetryCallback<List<ReplayQuiz>>() {
                    override fun onSuccess(call: Call<List<ReplayQuiz>>, result: List<ReplayQuiz>) {
                        replaceQuizzes(result)
                        roomInterface.roomBundle.apply {
                            if (isOfflineMode) {
                                ReplayQuizStore.save(roomId, result)
                            }
                        }
                        roomInterface.roomController().onLoadFinished(true, silent)
                    }

                    override fun onError(call: Call<*>?, error: ApiError) {
                        roomInterface.roomController().onLoadFinished(false, silent)
                    }
                })
    }

    fun isQuizCacheEmpty(): Boolean {
        return quizCache.size() == 0
    }

    private fun replaceQuizzes(quizzes: List<ReplayQuiz>) {
        // Clearing first drops quizzes that are missing from the new list. With duplicate ids, the
        // later quiz wins.
        quizCache.clear()
        for (quiz in quizzes) {
            quizCache.put(quiz.id, quiz)
        }
    }

    fun isSingleQuestionQuiz(quizId: Long): Boolean {
        val quiz = quizCache.get(quizId)
        return quiz != null && quiz.singleQuestionQuiz
    }

    /**
     * Scans linearly and returns the first question whose pageId matches. Returns null when the
     * quiz, its questions or a match is missing.
     */
    fun getQuestionByPage(quizId: Long, pageId: Int): ReplayPageQuestion? {
        quizCache.get(quizId)
                ?.questions
                ?.forEach {
                    if (it.pageId == pageId) {
                        return it
                    }
                }
        return null
    }

    fun getFirstQuestion(quizId: Long): ReplayPageQuestion? {
        return quizCache.get(quizId)?.questions?.let {
            // An empty question list gives null, not an index error.
            if (it.isEmpty()) null else it[0]
        }
    }

    fun isSupportAnswer(quizId: Long): Boolean {
        return quizCache.get(quizId)?.supportAnswer ?: false
    }

    fun isAllQuestionsAnswered(quizId: Long): Boolean {
        return quizCache.get(quizId)?.allQuestionsAnswered ?: false
    }

    fun getSupportAnswerQuestionCount(quizId: Long): Int {
        return quizCache.get(quizId)?.supportAnswerQuestionCount ?: 0
    }

    fun getCorrectAnswerCount(quizId: Long): Int {
        // Returns -1 for an unknown quiz, which keeps it apart from a real count of 0.
        return quizCache.get(quizId)?.correctAnswerCount ?: -1
    }

    /**
     * Changes only the cached object in memory and nothing in the store. Does nothing for an
     * unknown id.
     */
    fun markSubmitted(quizId: Long) {
        quizCache.get(quizId)?.let {
            it.submitted = true
        }
    }

    fun getQuizIds(): List<Long> {
        // LongSparseArray keeps its keys sorted, so the ids come out in ascending order.
        return (0 until quizCache.size()).map {
            quizCache.keyAt(it)
        }
    }
}
