/*
 * Encouragement payload decoded from JSON; the raw "type" int is mapped once to an enum, and
 * unmatched codes become UNKNOWN.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.live.common.data.BaseData
import com.google.gson.annotations.SerializedName

/**
 * 答题过程中鼓励信息
 */
data class Encouragement(
    val quizId: Long = -1L,
    val content: String? = "",
) : BaseData() {
    @SerializedName("type")
    private val _type = EncouragementType.UNKNOWN.type

    val type: EncouragementType by lazy {
        EncouragementType.fromType(_type)
    }
}
