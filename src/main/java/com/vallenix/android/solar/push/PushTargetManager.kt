/*
 * Picks one push SDK from the registered candidates, wires it to the app callback and a token
 * store, then repeatedly registers the stored token with a server. Targets are added first; start
 * keeps the first available one in addition order and turns the rest off. TokenSaver writes tokens
 * the chosen SDK reports into PushPreferences, and RegisterTask, scheduled every 60 seconds by
 * schedulePolling, reads them back until RegisterRequest succeeds. currentChannel and pendingTask
 * are shared with the executor threads.
 */
package com.vallenix.android.solar.push

import android.content.Context
import com.vallenix.android.solar.pushcommon.PushCallback
import com.vallenix.android.solar.pushcommon.PushChannel
import com.vallenix.android.solar.pushcommon.PushLog
import com.vallenix.android.solar.pushcommon.TokenListener
import com.vallenix.android.solar.push.handler.AnalyticsPushHandler
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

object PushTargetManager {

    private val targets = mutableListOf<PushChannel>()
    private var currentChannel: PushChannel? = null

    private val executor = ScheduledThreadPoolExecutor(2)
    private var pendingTask: ScheduledFuture<*>? = null

    /**
     * 添加推送SDK
     * 优先级由添加顺序决定
     */
    fun addTarget(target: PushChannel) {
        targets.add(target)
    }

    fun start(
        context: Context, handler: PushCallback, debug: Boolean,
        hostWithScheme: String, kePrefix: Int
    ) {
        PushLog.setDebugEnabled(debug)
        // Reset so each call selects afresh; because the list is cleared below, a later start with
        // no new addTarget calls leaves no channel.
        currentChannel = null
        for (each in targets) {
            if (currentChannel == null && each.isAvailable(context)) {
                currentChannel = each
            } else {
                each.setPushEnabled(context, false)
                each.setCallback(null)
            }
        }

        targets.clear()
        currentChannel?.apply {
            // The callback is set before push is enabled, as PushChannel asks.
            setCallback(AnalyticsPushHandler(handler, hostWithScheme, kePrefix))
            setPushEnabled(context, true)
            setTokenListener(TokenSaver(context))
            register(context)
            refresh(context)
        }
    }

    /**
     * 轮询向服务器注册 pushToken
     */
    fun schedulePolling(context: Context, request: RegisterRequest) {
        // Cancelling without interrupting lets a running attempt finish while only one poll stays
        // scheduled.
        pendingTask?.cancel(false)

        pendingTask = executor.scheduleAtFixedRate(
            RegisterTask(context, request),
            0, 60, TimeUnit.SECONDS
        )
    }

    fun getChannel(context: Context) : Int {
        return PushPreferences.getChannel(context)
    }

    /**
     * 保存 push token 到本地
     */
    private class TokenSaver(private val context: Context) : TokenListener {
        override fun onTokenReceived(token: String, pushChannel: Int) {
            PushPreferences.apply {
                saveToken(context, token)
                saveChannel(context, pushChannel)
            }
        }
    }

    /**
     * 向服务器注册 push token
     */
    private class RegisterTask(val context: Context, val request: RegisterRequest) : Runnable {
        override fun run() {
            try {
                var token = PushPreferences.getToken(context)
                var channel = PushPreferences.getChannel(context)
                PushLog.debug("PushTargetManager", "token: $token")
                PushLog.debug("PushTargetManager", "channel: $channel")
                // A blank token or a channel of zero or below, such as the default -1, means no
                // token yet, so a refresh is requested and the next run tries again.
                if (token.isBlank() || channel <= 0) {
                    currentChannel?.apply {
                        this.refresh(context)
                    }

                } else if (request.tryRegister(token, channel)) {
                    pendingTask?.cancel(false)
                }
            } catch (e: Throwable) {
                // Catching everything keeps the fixed-rate schedule alive, since an exception
                // escaping run would stop all later runs.
                PushLog.error("PushTargetManager", "registerSDK error: ", e)
            }
        }
    }

}
