/*
 * Tags tracking events and requests with the current episode id from LiveCommonSupportsInterface.
 */
package com.vallenix.tutor.live.log

import com.vallenix.tutor.live.common.LiveCommonSupportsInterface
import com.bramenia.android.track.EventBuilder
import com.bramenia.android.track.Request2

internal fun EventBuilder.withEpisodeId() = putExtra(
    "episodeId",
    LiveCommonSupportsInterface.supports().episodeId()
)

/**
 * A null value is stored as the text null.
 */
internal fun EventBuilder.keyValue(key: String, value: Any?) = putExtra(key, value?.toString() ?: "null")

internal fun Request2.withEpisodeId() = withInt("episodeId", LiveCommonSupportsInterface.supports().episodeId())
