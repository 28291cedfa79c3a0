package com.bramenia.tutor.module.order.model

/**
 * Each desc must stay unique, because fromDesc returns the first constant whose desc matches.
 */
enum class PrepayType(val value: Int, val desc: String) {

    UNKNOWN(0, ""),

    GROUPON_PREPAY(1, "groupon_prepay");

    companion object {
        // Falls back to UNKNOWN when no type matches the given desc
        @JvmStatic
        fun fromDesc(desc: String?): PrepayType = values().find { it.desc == desc } ?: UNKNOWN
    }
}
