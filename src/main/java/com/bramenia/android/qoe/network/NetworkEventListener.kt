/*
 * Collects metrics for a single OkHttp call, one instance per call, holding a private CallInfo
 * that each event callback stamps with a clock reading or a connection detail. callStart records
 * network type and operator. The DNS, connect and TLS events record phase times, and
 * connectionAcquired records route and TLS details. The header and body events record request and
 * response times and sizes. Because one call can make several attempts, later DNS and
 * request-header events clear earlier fields so they describe the latest attempt. callEnd, or a
 * callFailed that was not cancelled, passes the record to onCallFinish.
 */
package com.bramenia.android.qoe.network

import com.bramenia.android.common.helper.NetworkHelper
import com.bramenia.android.common.util.TimeUtils
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class NetworkEventListener constructor(
    private val onCallFinish: (callInfo: CallInfo) -> Unit,
    call: Call
) : EventListener() {

    /**
     * URL and method are read once from the call's original request, so a redirect does not change
     * them.
     */
    private val callInfo = CallInfo(
        requestUrl = call.request().url().toString(),
        method = call.request().method()
    )

    override fun callStart(call: Call) {
        //获取当前的网络类型、运营商
        callInfo.networkType = NetworkType.fromDesc(NetworkHelper.getNetworkDesc())
        callInfo.operator = SimOperatorProvider.getSimOperator2()
        callInfo.fetchCreate = currentTime()
    }

    override fun dnsStart(call: Call, domainName: String) {
        // fetchStart is set by whichever comes first, dnsStart or connectionAcquired. A pooled
        // connection skips DNS, so connectionAcquired covers that case.
        markStartIfUnset()

        //需要在新的连接中重置时间
        if (callInfo.connectionAcquired) {
            // A connection was already acquired earlier, so this lookup starts a new attempt and
            // the old connect and request data are dropped. The connectionAcquired flag itself
            // stays true.
            callInfo.resetStartFields()
            callInfo.resetEndFields()
        }

        //域名解析开始时间，注意存在同一个call中，一个请求开始后之后还有其他的请求，即存在多次的dns
        if (callInfo.dnsStart == null) {
            callInfo.dnsStart = currentTime()
        }
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: MutableList<InetAddress>) {
        callInfo.dnsEnd = currentTime()
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        callInfo.connectStart = currentTime()
    }

    override fun secureConnectStart(call: Call) {
        //TLS 握手开始
        callInfo.tlsStart = currentTime()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        //TLS 握手结束
        callInfo.tlsEnd = currentTime()
    }

    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        callInfo.connectEnd = currentTime()
    }

    override fun connectionAcquired(call: Call, connection: Connection) {
        markStartIfUnset()
        callInfo.connectionAcquired = true

        callInfo.remoteIP = connection.route().socketAddress()?.address?.hostAddress
        callInfo.remotePort = connection.route().socketAddress().port.toLong()
        callInfo.protocol = connection.protocol().toString()

        // handshake() is null on a plain-HTTP connection, which leaves both TLS fields null.
        callInfo.tlsProtocol = connection.handshake()?.tlsVersion()?.javaName()
        callInfo.tlsSuite = connection.handshake()?.cipherSuite()?.javaName()
    }

    override fun requestHeadersStart(call: Call) {
        //需要在新的call中重置时间
        if (callInfo.requestStart != null) {
            callInfo.resetEndFields()
        }
        callInfo.requestStart = currentTime()
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        // Sets requestEnd at header end. For a request with a body, requestBodyEnd overwrites it,
        // so requestEnd marks the last request event.
        markRequestStarted()
        callInfo.requestHeaderBytes = request.headers().byteCount()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        markRequestStarted()
        //记录请求体长度
        callInfo.requestBodyBytes = byteCount
    }

    override fun responseHeadersStart(call: Call) {
        callInfo.responseStart = currentTime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        // Sets responseEnd at header end; responseBodyEnd overwrites it once the body has been
        // read.
        markResponseStarted()
        callInfo.responseHeaderBytes = response.headers().byteCount()
        // If no response headers ever arrive, stateCode stays 0.
        callInfo.stateCode = response.code()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        markResponseStarted()
        callInfo.responseBodyBytes = byteCount
    }

    override fun callFailed(call: Call, ioException: IOException) {
        // A cancelled call returns here without recording the exception or invoking onCallFinish.
        if (call.isCanceled) {
            return
        }
        callInfo.exception = ioException.javaClass.simpleName
        notifyFinished()
    }

    override fun callEnd(call: Call) {
        notifyFinished()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        // fetchEnd is set here and not in callEnd; notifyFinished fills it in when no connection was released.
        callInfo.fetchEnd = currentTime()
    }

    private fun currentTime() = TimeUtils.nanoTime()

    private fun markStartIfUnset() {
        if (callInfo.fetchStart == 0L) {
            callInfo.fetchStart = currentTime()
        }
    }

    private fun markRequestStarted() {
        callInfo.requestEnd = currentTime()
    }

    private fun markResponseStarted() {
        callInfo.responseEnd = currentTime()
    }


    private fun notifyFinished() {
        // Keeps an earlier connectionReleased time. For example, a release at t=500 followed by
        // callEnd at t=510 reports fetchEnd=500; with no release, the time here is used.
        if (callInfo.fetchEnd == 0L) {
            callInfo.fetchEnd = currentTime()
        }
        onCallFinish.invoke(callInfo)
    }
}
