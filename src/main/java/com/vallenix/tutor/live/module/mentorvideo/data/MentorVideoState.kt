/*
 * Gson-mapped video state with two integer codes and a set of connected users that may be missing
 * from the JSON.
 */
package com.vallenix.tutor.live.module.mentorvideo.data

import com.vallenix.tutor.live.common.data.BaseData
import com.google.gson.annotations.SerializedName

data class MentorVideoState(
        val state: Int,
        val hangUpReason: Int,
        @SerializedName("connectedUserList")
        private val _connectedUserList: Set<Int>?
) : BaseData() {
    /**
     * Reads as an empty set when the field is missing or null.
     */
    val connectedUserList: Set<Int>
        get() = _connectedUserList ?: emptySet()
}
