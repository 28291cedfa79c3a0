/*
 * Holds STS credentials with their expiry, plus host, upload host and CDN addresses.
 */
package com.bramenia.android.oss.data

data class StsKeySecret(
    val accessId: String,
    val accessSecret: String,
    val cdn: String,
    val expiredTime: Long,
    val host: String,
    val securityToken: String,
    val uploadHost: String
)
