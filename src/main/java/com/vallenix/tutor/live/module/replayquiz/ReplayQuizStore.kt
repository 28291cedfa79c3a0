/*
 * Caches replay quizzes per episode as UTF-8 JSON. loadQuizzes reads and parses on the caller's
 * thread, while saveQuizzes serializes and writes on one background thread.
 */
package com.vallenix.tutor.live.module.replayquiz

import com.vallenix.tutor.live.helper.ReplayCache
import com.vallenix.tutor.live.module.replayquiz.data.ReplayQuiz
import com.vallenix.tutor.live.replay.ReplayDownloadHelper
import com.google.gson.reflect.TypeToken
import com.bramenia.android.common.helper.GsonHelper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ReplayQuizStore {
    @JvmStatic
    fun loadQuizzes(episodeId: Int): List<ReplayQuiz>? {
        val path = ReplayCache.getDefault().getReplayQuizzesPath(episodeId)
        // Returns null when no cached bytes are read.
        return ReplayCache.getDefault().readCacheBytes(path)?.toString(Charsets.UTF_8)
                ?.let { GsonHelper.fromJson2<List<ReplayQuiz>>(it, object : TypeToken<List<ReplayQuiz>>() {}.type) }
    }

    fun saveQuizzes(episodeId: Int, quizzes: List<ReplayQuiz>) {
        // The single-thread executor runs writes one at a time in submission order, so two saves
        // never interleave on the same file.
        taskExecutor.execute {
            writeQuizzes(episodeId, quizzes)
        }
    }

    private fun writeQuizzes(episodeId: Int, quizzes: List<ReplayQuiz>) {
        // An empty list is skipped, which leaves any earlier cache for the episode in place.
        if (quizzes.isEmpty()) return

        val path = ReplayCache.getDefault().getReplayQuizzesPath(episodeId)
        try {
            val jsonString = GsonHelper.toJson(quizzes)
            ReplayDownloadHelper.writeFileAtomically(path, jsonString.toByteArray(Charsets.UTF_8))
        } catch (exception: Exception) {
            // A failed cache write is ignored.
        }
    }

    private val taskExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }
}
