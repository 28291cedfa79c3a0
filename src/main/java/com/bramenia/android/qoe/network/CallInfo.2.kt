package com.bramenia.android.qoe.network

/**
 * Timing and size fields of one HTTP call. Phases that never ran stay null, so a reused connection
 * leaves dnsStart and connectStart empty. Only requestUrl and method are required; stateCode and
 * the fetch times default to 0, which is also what gets reported when they are never set.
 */
data class CallInfo(
        var isConnectionAcquired: Boolean = false,
        val requestUrl: String,
        val method: String,
        var stateCode: Int = 0,
        var fetchCreate: Long = 0L,
        var fetchStart: Long = 0L,
        var fetchEnd: Long = 0L,
        var operator: String? = null,
        var networkType: NetworkType = NetworkType.UNKNOWN,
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
        var fetchType: String? = null,
        var exception: String? = null
)
