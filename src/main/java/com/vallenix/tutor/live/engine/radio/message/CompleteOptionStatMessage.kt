/*
 * Carries an option statistics update whose realData JSON becomes a PageOptionStat the first time
 * optionStat is read; in test mode the raw message is logged first.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.helper.GsonHelper

class CompleteOptionStatMessage : CompleteMessage() {
    val optionStat: PageOptionStat? by lazy {
        parseOptionStat()
    }

    /**
     * A null id gives 0, and an id that is not a decimal number makes toLong throw.
     */
    val quizId: Long
        get() = id?.toLong() ?: 0

    private val debugLog: IDebugLog by lazy {
        FrogLog.createLog("OptionStatMessage")
    }

    private fun parseOptionStat(): PageOptionStat {
        if (Config.isTestMode()) {
            debugLog
                .putField("quizId", quizId)
                .putField("message", realData)
                .warn("parseOptionStat")
        }

        return GsonHelper.fromJson(realData, PageOptionStat::class.java)
    }

}
