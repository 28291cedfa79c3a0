/*
 * Holds one card's outcome state, filled in through setters. It turns that state into an optional
 * clientData parameter, which the channels attach to STOP. status folds ended, errorCode and
 * statusCode into one code, and computedFlags adds a bit when flagged is set.
 */
package com.vallenix.tutor.live.module.speaking

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.common.interfaces.UnProguard
import com.bramenia.android.common.helper.GsonHelper

/**
 * 一道口语题的会话状态，负责生成上报用的 clientData 参数。
 */
class SpeakingSession(
    val cardId: Long,
    val episodeId: Long,
    private val isReportClientData: Boolean,
) {
    var sessionTag: String = ""

    private var errorCode: Int = 0
    private var statusCode: Int = 0
    private var flags: Int = 0
    private var ended: Boolean = false
    private var flagged: Boolean = false

    fun setErrorCode(code: Int) { errorCode = code }
    fun setStatusCode(code: Int) { statusCode = code }
    fun setFlags(value: Int) { flags = value }
    fun setEnded(value: Boolean) { ended = value }
    fun setFlagged(value: Boolean) { flagged = value }

    // 结束为 301；错误码 -2 / -1 分别为 101 / 102；否则非 0 状态码加 200
    private val status: Int
        get() = when {
            // The checks run in order, so ended overrides every error, and errorCode overrides
            // statusCode.
            ended -> 301
            errorCode == -2 -> 101
            errorCode == -1 -> 102
            // Example: not ended, errorCode 0 and statusCode 5 give 205; errorCode 7 matches no
            // case and falls through to this check as well.
            statusCode != 0 -> 200 + statusCode
            else -> 0
        }

    private val computedFlags: Int
        get() = if (flagged) flags or 0x20 else flags

    /**
     * Returns an empty map when reporting is off; otherwise a single clientData entry holding JSON
     * built from the current userId and state.
     */
    fun buildParams(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        if (isReportClientData) {
            val clientData = ClientData(
                userId = LiveAndroid.getSupports().userId,
                episodeId = episodeId,
                cardId = cardId,
                clientErrorCode = status,
                clientStatus = computedFlags,
            )
            result["clientData"] = GsonHelper.toJson(clientData)
        }
        return result
    }

    companion object {
        /**
         * Gson takes the JSON keys from these property names, so renaming one changes the reported
         * payload.
         */
        private data class ClientData(
            val userId: Int,
            val episodeId: Long,
            val cardId: Long,
            val clientErrorCode: Int,
            val clientStatus: Int,
        ) : UnProguard
    }
}
