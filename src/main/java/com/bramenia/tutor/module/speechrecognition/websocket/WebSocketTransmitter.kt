/*
 * Streams byte chunks to a WebSocket server over OkHttp, holding them in a queue until the socket
 * opens and passing socket events to an optional listener on the main thread. All mutable state
 * (socket, both state fields, queue) is changed inside coroutines launched on one single-thread
 * dispatcher, so start, send and stop run one at a time in the order they are called. Call start
 * first: it queues an optional first chunk and opens the connection. After that, send queues
 * chunks and flushes them once connected, and stop replaces unsent chunks with a final one, closes
 * the socket and shuts the dispatcher down.
 */
package com.bramenia.tutor.module.speechrecognition.websocket

import android.util.Log
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.network.LiveNetworkSupportsInterface
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Queue
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

class WebSocketTransmitter(
        private val url: String,
        private val listener: WebSocketListener?) : CoroutineScope {

    /**
     * Set only in onOpen and cleared by closeWith, so it is non-null only between a successful
     * open and the next close.
     */
    private var webSocket: WebSocket? = null
    private val log: IDebugLog = FrogLog.createLog("WebSocketTransmitter")
    private val job: CompletableJob = Job()
    /**
     * One thread means launched blocks never run in parallel, and each runs until it finishes or
     * suspends.
     */
    private val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    override val coroutineContext: CoroutineContext = dispatcher + job

    private var state = WebSocketState.DISCONNECTED
    private var transmitterState = TransmitterState.INIT

    /**
     * Holds chunks waiting for an open socket, in arrival order.
     */
    private val queue: Queue<ByteArray> = LinkedBlockingDeque()

    /**
     * Only the first call made while INIT has an effect, so start(a) followed by start(b) queues
     * only a.
     */
    fun start(data: ByteArray?): Job = launch {
        if (transmitterState != TransmitterState.INIT) {
            return@launch
        }
        data?.let(queue::offer)
        transmitterState = TransmitterState.WORKING

        // The state becomes WORKING before connecting, so send calls that run later queue their
        // data until onOpen flushes it.
        connect()
    }

    /**
     * A chunk sent before start is dropped, because only the WORKING state queues it; if the
     * socket is not yet connected, the chunk waits in the queue for onOpen.
     */
    fun send(upstreamData: ByteArray): Job = launch {
        if (transmitterState == TransmitterState.WORKING) {
            queue.offer(upstreamData)
        }

        if (state == WebSocketState.CONNECTED) {
            sendPending()
        }
    }

    fun stop(data: ByteArray?): Job = launch {
        queue.clear()
        data?.let(queue::offer)

        // join suspends this coroutine, which lets the flush coroutine run on the single thread
        // before the socket is closed.
        sendPending().join()

        closeWith(WebSocketCloseCause.MANUAL_CLOSE)
        transmitterState = TransmitterState.TERMINATED

        // Cancelling the job stops blocks that are still pending, and the executor is closed only
        // after the job completes.
        job.cancel()
        job.invokeOnCompletion { dispatcher.close() }
    }

    /**
     * A value of zero turns off OkHttp's connect, read and write timeouts, so the client never
     * ends an idle or slow stream.
     */
    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.SECONDS)
                .writeTimeout(0, TimeUnit.SECONDS)

        // Shares cookies with the store from LiveNetworkSupportsInterface and accepts all of them.
        val cookieManager = CookieManager(LiveNetworkSupportsInterface.supports().cookieStore, CookiePolicy.ACCEPT_ALL)
        builder.cookieJar(JavaNetCookieJar(cookieManager))

        LiveNetworkSupportsInterface.supports().sslSocketFactory?.let { builder.sslSocketFactory(it) }

        return builder.build()
    }

    private fun buildRequest(): Request = Request.Builder()
            .url(url)
            .header("Connection", "Upgrade")
            .header("Origin", url)
            .build()

    /**
     * Returns early only while a handshake is pending; the result arrives later through
     * SocketListener, not as a return value.
     */
    private fun connect() {
        if (state == WebSocketState.CONNECTING) {
            return
        }

        state = WebSocketState.CONNECTING
        buildClient().newWebSocket(buildRequest(), SocketListener())
    }

    /**
     * Tries a graceful close first and cancels the socket if close returns false or throws; in
     * every case the reference is cleared and the state becomes DISCONNECTED.
     */
    private fun closeWith(cause: WebSocketCloseCause) {
        try {
            webSocket?.let {
                if (!it.close(cause.code, cause.reason)) {
                    it.cancel()
                }
            }
        } catch (e: Exception) {
            log.warn("close", "closeException", e, "stackTrace", Log.getStackTraceString(e))
            webSocket?.cancel()
        } finally {
            webSocket = null
        }
        state = WebSocketState.DISCONNECTED
        log.putField("closeCause", cause).warn("close")
    }

    /**
     * Launched as a separate coroutine on the same single thread, so it runs after the caller's
     * current coroutine finishes or suspends; stop waits for it before closing.
     */
    private fun sendPending(): Job = launch {
        // Nothing in the loop suspends, so no other block on the dispatcher can add to the queue
        // while it drains.
        while (queue.isNotEmpty()) {
            val data = queue.poll()
            webSocket?.let {
                // If send returns false, closeWith clears webSocket, so the remaining chunks are
                // polled without being sent.
                if (!it.send(data.toByteString(0, data.size))) {
                    closeWith(WebSocketCloseCause.SEND_MSG_EXCEPTION)
                }
            }
        }
    }

    private inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // OkHttp calls this on its own thread, so launch moves the state changes onto the
            // transmitter's thread.
            launch {
                state = WebSocketState.CONNECTED
                this@WebSocketTransmitter.webSocket = webSocket
                log.putField("webSocket", webSocket)
                        .putField("response", response)
                        .warn("webSocketListener/onOpen")
                // Flushes chunks queued before the connection opened, such as the first chunk from
                // start.
                sendPending()
                withContext(Dispatchers.Main) {
                    listener?.onOpen(webSocket, response)
                }
            }.invokeOnCompletion { cause ->
                // If the transmitter was stopped before this ran, the socket was never stored.
                if (cause != null) {
                    webSocket.close(WebSocketCloseCause.MANUAL_CLOSE.code, WebSocketCloseCause.MANUAL_CLOSE.reason)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            launch {
                // The socket has failed, so closeWith clears the reference and marks the state
                // DISCONNECTED.
                closeWith(WebSocketCloseCause.FAILURE)
                log.putField("webSocket", webSocket)
                        .putField("response", response)
                        .putField("throwable", t)
                        .error("webSocketListener/onFailure")
                withContext(Dispatchers.Main) {
                    listener?.onFailure(webSocket, t, response)
                }
            }
        }

        /**
         * Only binary messages are forwarded, because text messages go to the base listener's
         * no-op.
         */
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            launch {
                log.putField("webSocket", webSocket)
                        .putField("bytes length", bytes.size)
                        .warn("webSocketListener/onMessage")
                withContext(Dispatchers.Main) {
                    listener?.onMessage(webSocket, bytes)
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            launch {
                // When the server starts a close, this side answers with the ON_CLOSE code and
                // clears the socket.
                closeWith(WebSocketCloseCause.ON_CLOSE)
                log.putField("webSocket", webSocket)
                        .putField("code", code)
                        .putField("reason", reason)
                        .warn("webSocketListener/onClosing")
                withContext(Dispatchers.Main) {
                    listener?.onClosing(webSocket, code, reason)
                }
            }
        }

        /**
         * Only logs and forwards the event, since closeWith has already reset the state.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            launch {
                log.putField("webSocket", webSocket)
                        .putField("code", code)
                        .putField("reason", reason)
                        .warn("webSocketListener/onClosed")
                withContext(Dispatchers.Main) {
                    listener?.onClosed(webSocket, code, reason)
                }
            }
        }
    }

    enum class WebSocketState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    enum class TransmitterState {
        /**
         * bytes 不会被发送
         * 等待 [start] 信号
         */
        INIT,

        /**
         * 就绪，可以发送
         */
        WORKING,

        /**
         * 终结
         */
        TERMINATED
    }
}
