/*
 * Shares one fixed pool of two threads, created on the first read of globalExecutor. Tasks
 * submitted while both threads are busy wait in its queue.
 */
package com.vallenix.tutor.live.common.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * @className: GlobalExecutors
 * @packageName: com.vallenix.tutor.live.common.util
 * @description:
 *      全局executors工具类
 */

object GlobalExecutors{

    @JvmStatic
    val globalExecutor: ExecutorService
        get() = globalFixedThreadExecutor

    private val globalFixedThreadExecutor: ExecutorService by lazy {
        Executors.newFixedThreadPool(2)
    }
}
