package com.bramenia.android.module.hollywood_actor.connector

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import com.bramenia.android.module.hollywood_actor.config.ActorConfig
import com.bramenia.android.module.hollywood_actor.dispatcher.MessageDispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

// Handler消息类型
private const val WS_CODE = 0
private const val WS_CLOSE = 1
private const val WS_TEXT = 2
private const val WS_STOP = 3

private const val THREAD_NAME = "ChannelConnectorThread"
private const val TAG = "[HWA]ChannelConnector"


/**
 * 用来给工作台发送Actor消息
 */
class ChannelConnector(private val client: OkHttpClient = HttpClientProvider.httpClient, private val dispatcher: MessageDispatcher?) : Handler.Callback {
    /**
     * Moves INIT -> CONNECTING -> CONNECTED -> CLOSED; it is written only on the handler thread
     * but read by start() and stop() on the caller's thread.
     */
    private var state: ConnectorState = ConnectorState.INIT
    private var webSocket: WebSocket? = null
    private var handlerThread: HandlerThread? = null
    /**
     * Not cleared by release(), so dispatchMessage checks handlerThread rather than this handler
     * before sending.
     */
    private var handler: Handler? = null

    /**
     * Returns early unless the state is still INIT, so once connect or close has run on the
     * handler thread, further calls do nothing.
     */
    fun start() {
        if (state != ConnectorState.INIT)
            return
        startThread()
        requestConnect()
    }
    
    fun stop() {
        // Stop also applies while still connecting, so a pending connect is cancelled by it.
        if (state == ConnectorState.CLOSED)
            return
        // Before start() the handler is null, so this returns without effect; otherwise close()
        // later runs with code 4002 and reason "user call stop".
        sendStatus(StatusCode.STOP)
    }

    private fun buildUrl(): String {
        return "ws://${ActorConfig.ip}:9000"
    }

    private fun startThread() {
        stopThread()
        val thread = HandlerThread(THREAD_NAME)
        thread.start()
        handler = Handler(thread.looper, this)
        handlerThread = thread
    }

    /**
     * 停止子线程
     */
    private fun stopThread() {
        handlerThread?.quit()
        handlerThread = null
    }

    private fun connect() {
        if (!state.couldStartConnect()) {
            return
        }

        Log.d(TAG, "doStart(): ${buildUrl()}")
        state = ConnectorState.CONNECTING
        val request = Request.Builder()
                .url(buildUrl())
                .header("Connection", "Upgrade")
                .header("Origin", buildUrl())
                .build()
        // These methods run on OkHttp's threads, so each one only posts a Message and leaves the
        // fields alone; onClosed just logs because onClosing or onFailure has already requested
        // close.
        webSocket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket?, response: Response?) {
                Log.d(TAG, "[onOpen]")
                sendSocket(webSocket)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                Log.d(TAG, "[onMessage]: $text")
                sendText(text)
            }

            override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
                Log.d(TAG, "[onFailure]")
                sendStatus(StatusCode.FAILURE)
            }

            override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
                Log.d(TAG, "[onClosing] code = $code reason = $reason")
                sendStatus(StatusCode.ON_CLOSE)
            }

            override fun onClosed(webSocket: WebSocket?, code: Int, reason: String?) {
                Log.d(TAG, "[onClosed] code = $code reason = $reason")
            }
        })
    }

    /**
     * Handles WS_CLOSE messages: it stores the opened socket, then sends ClientInfo and, if one is
     * set, UserContext, both as JSON text.
     */
    private fun onConnected(socket: WebSocket?) {
        state = ConnectorState.CONNECTED
        webSocket = socket

        //连接上以后马上发送客户端相关信息给工作台
        webSocket?.send(ClientInfo().toMsg())

        val userContext = ActorConfig.userContext
        if (userContext != null)
            webSocket?.send(userContext.toMsg())
    }

    private fun dispatchText(s: String) {
        dispatcher?.dispatch(s)
    }

    /**
     * 关闭WebSocket
     */
    private fun close(code: StatusCode) {
        Log.d(TAG, "close(): code = ${code.code}, reason = ${code.reason}")

        try {
            // A false result, which a null socket also gives, falls back to cancel(), and so does
            // an exception thrown by close; the socket is dropped either way.
            if (webSocket?.close(code.code, code.reason) != true) {
                webSocket?.cancel()
            }
        } catch (e: Exception) {
            webSocket?.cancel()
        } finally {
            webSocket = null
        }
        state = ConnectorState.CLOSED
        release()
    }

    /**
     * 关闭
     */
    private fun release() {
        Log.d(TAG, "release()")
        // Removes every pending message, so nothing queued behind this close, such as a later text
        // or a second stop, is handled; the looper is then quit.
        handler?.removeCallbacksAndMessages(null)
        stopThread()
    }

    /**
     * Runs on handlerThread, and each cast matches the obj its sender set for that what code;
     * returning false lets Handler fall through to its own handleMessage.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg?.what) {
            WS_CODE -> connect()
            WS_CLOSE -> onConnected(msg.obj as WebSocket)
            WS_TEXT -> dispatchText(msg.obj as String)
            WS_STOP -> close(msg.obj as StatusCode)
        }
        return false
    }

    private fun sendStatus(code: StatusCode) {
        val message: Message = handler?.obtainMessage()
                ?: return
        message.what = WS_STOP
        message.obj = code
        dispatchMessage(message)
    }

    /**
     * 请求发起连接
     */
    private fun requestConnect() {
        val message = handler?.obtainMessage(WS_CODE) ?: return
        dispatchMessage(message)
    }

    /**
     * 发送已连接的WebSocket
     */
    private fun sendSocket(code: WebSocket?) {
        val message: Message = handler?.obtainMessage()
                ?: return
        message.what = WS_CLOSE
        message.obj = code
        dispatchMessage(message)
    }

    /**
     * 发送响应数据
     */
    private fun sendText(code: String) {
        val message: Message = handler?.obtainMessage(WS_TEXT, code)
                ?: return
        dispatchMessage(message)
    }

    /**
     * 发送消息到子线程
     */
    private fun dispatchMessage(msg: Message) {
        // Drops the message once the thread has been cleared or has stopped, so OkHttp callbacks
        // that arrive after close do nothing.
        val handlerThread: HandlerThread = handlerThread
                ?: return
        if (!handlerThread.isAlive)
            return

        handler?.sendMessage(msg)
    }

    /**
     * The codes 4000-4002 lie in the WebSocket range kept for application use; code and reason are
     * passed to WebSocket.close.
     */
    private enum class StatusCode(internal var code: Int, internal var reason: String) {
        FAILURE(4000, "web socket connect onFailure"),
        ON_CLOSE(4001, "web socket connect onClose"),
        STOP(4002, "user call stop")
    }

    companion object
}
