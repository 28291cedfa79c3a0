/*
 * Tracks the PK rounds already shown for one user and episode, in memory and backed by the Room
 * table. Building the object starts an IO load of stored rounds on the given scope. markDisplayed
 * adds a round to memory at once and writes it to the database in the background, while
 * isDisplayed reads memory only. Until the load finishes, isDisplayed sees only the rounds marked
 * through this instance.
 */
package com.vallenix.tutor.live.module.teampk.model

import android.database.sqlite.SQLiteException
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.bramenia.android.common.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.LinkedHashSet

class TeamPKRoundCache(
        private val scope: CoroutineScope,
        private val userId: Int,
        private val episodeId: Int
) : DisplayedRoundStore {

    private val logger: IDebugLog = FrogLog.createLog("TeamPKRoundCache")

    private val database: TeamPKDatabase = TeamPKDatabase.INSTANCE

    /**
     * 已展示的回合轮数
     */
    private val displayedRounds = Collections.synchronizedSet(LinkedHashSet<Int>())

    init {
        scope.launch(Dispatchers.IO) {

            // If the query fails, the error is logged and the load stops, so memory holds only the
            // rounds marked locally.
            val rounds: List<PKDisplayedRound> = try {
                database.getDisplayedRoundDao().queryRounds(userId, episodeId)
            } catch (e: SQLiteException) {
                logger.putThrowable("exception", e).error("database/queryFailure")
                return@launch
            }

            for (displayedRound in rounds) {
                displayedRounds.add(displayedRound.round)
            }
        }
    }

    override fun markDisplayed(round: Int) {
        // Memory is updated before the write, so isDisplayed returns true at once even if the
        // insert later fails.
        displayedRounds.add(round)

        // 持久化数据
        GlobalScope.launch(Dispatchers.IO) {
            // The write runs on GlobalScope, not the constructor scope, so cancelling that scope
            // does not stop it.
            val displayedRound = PKDisplayedRound(
                    userId = userId,
                    episodeId = episodeId,
                    round = round,
                    timestamp = TimeUtils.currentTimeMillis()
            )
            try {
                database.getDisplayedRoundDao().insert(displayedRound)
            } catch (e: SQLiteException) {
                logger.putThrowable("exception", e).error("database/insertFailure")
            }
        }
    }

    override fun isDisplayed(round: Int): Boolean {
        return displayedRounds.contains(round)
    }
}
