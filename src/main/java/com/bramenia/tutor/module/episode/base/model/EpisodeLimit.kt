/*
 * Episode limit data whose defaults mean not limited, with empty URL, tip and button text.
 */
package com.bramenia.tutor.module.episode.base.model

import com.vallenix.tutor.common.model.IData

data class EpisodeLimit(
        val limited: Boolean = false,
        val thirdPartyPushRoomUrl: String = "",
        val rateLimitedTip: String = "",
        val rateLimitedButtonText: String = ""
) : IData
