/*
 * Mutable record of one HTTP call's measurements. The listener fills in the URL and method when it
 * creates the record. As OkHttp events arrive, it writes timestamps, route and TLS details, byte
 * counts and the status code into it. At the end it hands the whole object to a callback.
 */
package com.bramenia.android.qoe.network

/**
 * Zero in stateCode and the non-null Long times means "not recorded yet". Nullable fields stay
 * null for phases whose events never fired.
 */
data class CallInfo(
    var connectionAcquired: Boolean = false,
    val requestUrl: String,
    val method: String,

    var stateCode: Int = 0,
    var fetchCreate: Long = 0,
    var fetchStart: Long = 0,
    var fetchEnd: Long = 0,

    var operator: String? = null,
    var networkType: NetworkType? = null,

    var protocol: String? = null,
    var dnsStart: Long? = null,
    var dnsEnd: Long? = null,

    var connectStart: Long? = null,
    var tlsStart: Long? = null,
    var tlsProtocol: String? = null,
    var tlsSuite: String? = null,
    var tlsEnd: Long? = null,

    var connectEnd: Long? = null,

    var remoteIP: String? = null,
    var remotePort: Long? = null,

    var requestStart: Long? = null,
    var requestEnd: Long? = null,
    var responseStart: Long? = null,
    var responseEnd: Long? = null,

    var requestHeaderBytes: Long? = null,
    var requestBodyTransferBytes: Long? = null,
    var requestBodyBytes: Long? = null,

    var responseHeaderBytes: Long? = null,
    var responseBodyTransferBytes: Long? = null,
    var responseBodyBytes: Long? = null,

    /** How the resource was fetched, reported as an optional property. */
    var fetchType: String? = null,

    var exception: String? = null
)
