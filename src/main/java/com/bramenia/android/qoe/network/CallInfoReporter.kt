/*
 * Turns one CallInfo record into a flat map of string fields and sends it as a single QoE event
 * under the network-request path. Every field is converted to a string, and null fields are left
 * out of the map rather than written as placeholders. The network type enum is translated into a
 * coarser label before it is added.
 */
package com.bramenia.android.qoe.network

import com.bramenia.android.common.events.QoeReporter

class CallInfoReporter {

    /**
     * A new map is built for each call, so nothing is shared between reports.
     */
    fun reportCallInfo(callInfo: CallInfo) {
        QoeReporter.EventReporter.trackEnd("/event/performance/network/request", buildRequestParams(callInfo))
    }

    private fun buildRequestParams(callInfo: CallInfo) =
            mutableMapOf<String, String>().apply {
                putIfNotNull("requestUrl", callInfo.requestUrl)
                putIfNotNull("method", callInfo.method)

                // These four values are converted without a safe call, so toString always yields a
                // non-null string and these keys are always present.
                putIfNotNull("statusCode", callInfo.stateCode.toString())
                putIfNotNull("fetchCreated", callInfo.fetchCreate.toString())
                putIfNotNull("fetchStart", callInfo.fetchStart.toString())
                putIfNotNull("fetchEnd", callInfo.fetchEnd.toString())

                putIfNotNull("protocol", callInfo.protocol)

                putIfNotNull("remoteIP", callInfo.remoteIP)
                // Optional numeric values use a safe call, so an unset port or timing stays null
                // and its key is dropped.
                putIfNotNull("remotePort", callInfo.remotePort?.toString())

                putIfNotNull("dnsStart", callInfo.dnsStart?.toString())
                putIfNotNull("dnsEnd", callInfo.dnsEnd?.toString())

                putIfNotNull("connectStart", callInfo.connectStart?.toString())

                putIfNotNull("tlsStart", callInfo.tlsStart?.toString())
                putIfNotNull("tlsEnd", callInfo.tlsEnd?.toString())
                putIfNotNull("connectEnd", callInfo.connectEnd?.toString())

                putIfNotNull("requestStart", callInfo.requestStart?.toString())
                putIfNotNull("requestEnd", callInfo.requestEnd?.toString())
                putIfNotNull("responseStart", callInfo.responseStart?.toString())
                putIfNotNull("responseEnd", callInfo.responseEnd?.toString())

                putIfNotNull("requestHeaderBytes", callInfo.requestHeaderBytes?.toString())
                putIfNotNull("requestBodyTransferBytes", callInfo.requestBodyTransferBytes?.toString())
                putIfNotNull("requestBodyBytes", callInfo.requestBodyBytes?.toString())

                putIfNotNull("responseHeaderBytes", callInfo.responseHeaderBytes?.toString())
                putIfNotNull("responseBodyTransferBytes", callInfo.responseBodyTransferBytes?.toString())
                putIfNotNull("responseBodyBytes", callInfo.responseBodyBytes?.toString())

                putIfNotNull("tlsProtocol", callInfo.tlsProtocol)
                putIfNotNull("tlsSuite", callInfo.tlsSuite)

                putIfNotNull("operator", callInfo.operator)
                // The raw enum is not sent; only the label from mapNetworkType is.
                putIfNotNull("networkType", callInfo.networkType?.mapNetworkType())

                putIfNotNull("fetchType", callInfo.fetchType)

                putIfNotNull("exception", callInfo.exception)
            }

    /**
     * Collapses the cellular generations into one label: CELLULAR_2G, CELLULAR_3G and CELLULAR_4G
     * all become "cellular", so the report cannot tell them apart.
     */
    private fun NetworkType.mapNetworkType() =
            when (this) {
                NetworkType.UNKNOWN -> "unknown"
                NetworkType.OFFLINE -> "offline"
                NetworkType.WIFI -> "wifi"
                NetworkType.CELLULAR_2G -> "cellular"
                NetworkType.CELLULAR_3G -> "cellular"
                NetworkType.CELLULAR_4G -> "cellular"
                NetworkType.ETHERNET -> "ethernet"
            }


    /**
     * Skipping nulls means that a missing key in the event is how an absent value shows up.
     */
    private fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        if (value != null) {
            put(key, value)
        }
    }
}
