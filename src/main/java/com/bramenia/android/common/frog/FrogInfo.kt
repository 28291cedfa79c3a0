/*
 * Serializable value holding a URL and a map of extra parameters.
 */
package com.bramenia.android.common.frog

import java.io.Serializable

data class FrogInfo(
    val extraParams: Map<String, Any?> = mapOf(),
    val frogUrl: String = ""
) : Serializable
