/*
 * Runs listener callbacks on its own background thread. Frame listeners run once per tick, and
 * each tick reposts itself 1000 ms later. Scene listeners get the old and new scene on each
 * switchScene. stop clears the running flag, all listeners and pending messages, so listeners must
 * be added again after a restart. Messages handled while not running are refused.
 */
package com.bramenia.tutor.infra.performance

import android.os.Handler
import android.os.HandlerThread
import android.util.Log

object PerformanceScheduler {
    /**
     * Volatile because the handler thread reads it without taking a lock.
     */
    @Volatile
    private var running = false

    /**
     * Changed only inside synchronized switchScene, so each posted pair holds the scene from
     * before that switch.
     */
    private var activeScene: String? = null

    private val frameListeners = ArrayList<() -> Unit>()

    private val sceneListeners = ArrayList<(String?, String?) -> Unit>()

    @JvmStatic
    @Synchronized
    fun start() {
        // Prevents a second tick chain, which would make listeners fire twice per second.
        if (running) return
        running = true
        handler.sendEmptyMessage(SCH_TICK)
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        running = false
        synchronized(frameListeners) {
            frameListeners.clear()
        }
        synchronized(sceneListeners) {
            sceneListeners.clear()
        }
        // Drops the pending tick and scene messages, ending the once-per-second loop.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 上报前台页面
     */
    @JvmStatic
    @Synchronized
    fun switchScene(newActiveScene: String) {
        // Switching from "home" to "lesson" posts ("home", "lesson"); the first switch posts
        // (null, first scene). When not running, the message is refused but activeScene still
        // updates.
        handler.obtainMessage(SCH_SCENE, Pair(activeScene, newActiveScene)).sendToTarget()
        activeScene = newActiveScene
    }

    /**
     * There is no matching remove; frame listeners stay until stop clears the list.
     */
    fun addFrameListener(listener: () -> Unit) {
        synchronized(frameListeners) {
            frameListeners.add(listener)
        }
    }

    /**
     * listener(oldPage, newPage)
     */
    fun addSceneListener(listener: (String?, String?) -> Unit) {
        synchronized(sceneListeners) {
            sceneListeners.add(listener)
        }
    }

    fun removeSceneListener(listener: (String?, String?) -> Unit) {
        synchronized(sceneListeners) {
            sceneListeners.remove(listener)
        }
    }

    // 异步执行
    private val handler: Handler by lazy {
        val thread = HandlerThread("PerformanceScheduler", Thread.NORM_PRIORITY)
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler{ _, e ->
            Log.e(TAG, Log.getStackTraceString(e))
        }
        thread.start()
        Handler(thread.looper, Handler.Callback { msg ->
            if (!running) return@Callback false
            when (msg.what) {
                SCH_TICK -> {
                    // Listeners run while the list lock is held, so other threads adding listeners
                    // wait for the tick to finish.
                    synchronized(frameListeners) {
                        for (listener in frameListeners) {
                            listener()
                        }
                    }
                    // Scheduled after the listeners return, so each period is 1000 ms plus their
                    // running time.
                    handler.sendEmptyMessageDelayed(SCH_TICK, 1000)
                    true
                }
                SCH_SCENE -> {
                    // Built by switchScene as (old scene, new scene).
                    val pair = msg.obj as Pair<String?, String?>
                    synchronized(sceneListeners) {
                        for (listener in sceneListeners) {
                            listener(pair.first, pair.second)
                        }
                    }
                    true
                }
                else -> false
            }
        })
    }

    private const val SCH_TICK = 1
    private const val SCH_SCENE = 2

    private const val TAG = "Tutor.Performance"
}
