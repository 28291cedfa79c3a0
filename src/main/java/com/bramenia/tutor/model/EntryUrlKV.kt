package com.bramenia.tutor.model

/**
 * The server's answer for one entry key: the mobile page (bizUrl) that the key opens.
 */
data class EntryUrlKV(
    val key: String = "",
    val entryUrl: String = ""
)
