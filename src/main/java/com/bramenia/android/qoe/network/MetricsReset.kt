/*
 * Clears the per-connection fields (DNS, connect, TLS, route, protocol) and the per-request fields
 * (request/response times and byte counts). This lets a later attempt inside the same call record
 * fresh values instead of keeping stale ones.
 */
package com.bramenia.android.qoe.network

internal fun CallInfo.resetStartFields() {
    dnsStart = null
    dnsEnd = null
    connectStart = null
    tlsStart = null
    tlsEnd = null
    connectEnd = null
    remoteIP = null
    remotePort = null
    protocol = null
    tlsProtocol = null
    tlsSuite = null
}

internal fun CallInfo.resetEndFields() {
    requestStart = null
    requestEnd = null
    responseStart = null
    responseEnd = null
    requestHeaderBytes = null
    requestBodyTransferBytes = null
    requestBodyBytes = null
    responseHeaderBytes = null
    responseBodyTransferBytes = null
    responseBodyBytes = null
}
