/*
 * Enumerates network states with a label and an integer status; UNKNOWN and OFFLINE share status
 * 0.
 */
package com.vallenix.tutor.live.common.helper

/**
 * 网络状态类型枚举
 */

enum class NetworkType(val des: String, val status: Int) {
    UNKNOWN("unknown", 0),
    OFFLINE("offline", 0),
    WIFI("wifi", 1),
    CELLULAR_2G("2G", 2),
    CELLULAR_3G("3G", 3),
    CELLULAR_4G("4G", 4),
    ETHERNET("ethernet", 5); // 以太网
}
