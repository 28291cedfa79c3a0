/*
 * Maps a network description string to a fixed type. fromDesc needs an exact, case-sensitive match
 * and falls back to UNKNOWN.
 */
package com.bramenia.android.qoe.network

enum class NetworkType(val desc: String) {
    UNKNOWN("unknown"),
    OFFLINE("offline"),
    WIFI("wifi"),
    CELLULAR_2G("2G"),
    CELLULAR_3G("3G"),
    CELLULAR_4G("4G"),
    ETHERNET("ethernet");

    companion object {
        fun fromDesc(desc: String) = values().firstOrNull { it.desc == desc } ?: UNKNOWN
    }
}
