/*
 * Wraps a version string and serializes it to JSON with Gson.
 */
package com.bramenia.android.common.webview

import com.google.gson.Gson

class CommonWebInterfaceInfo(val version: String) {

    companion object {
        private val INSTANCE = CommonWebInterfaceInfo("1.5.0.0")
    }

    fun toJsonString(): String {
        return Gson().toJson(this)
    }

}
