/*
 * Keeps one ReentrantReadWriteLock per directory name, so readers of a directory share it, a
 * writer excludes everyone, and different directories never block each other. withDirLock returns
 * true only when the block ran.
 */
package com.vallenix.tutor.live.storage

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 提供同一个目录(web app data dir)下读写互斥环境
 */
object WebAppDirLock {
    private val locksByDir = ConcurrentHashMap<String, ReentrantReadWriteLock>()

    fun withDirLock(webAppDir: String, write: Boolean = false, interruptible: Boolean = false,
                    timeout: Long = 0, block: ()->Unit): Boolean {
        // 同一目录需互斥, 不同目录之间可以并行
        val rwLock = locksByDir[webAppDir] ?: ReentrantReadWriteLock().let { new ->
            locksByDir.putIfAbsent(webAppDir, new) ?: new
        }
        // putIfAbsent makes racing first callers agree on one lock; entries are never removed.
        val lock: Lock = if (write) rwLock.writeLock() else rwLock.readLock()

        try {
            if (timeout > 0) {
                // A positive timeout takes precedence over interruptible, and an interrupt during
                // the timed wait is caught below.
                if (!lock.tryLock(timeout, TimeUnit.MILLISECONDS)) {
                    return false
                }
            } else {
                if (interruptible) {
                    lock.lockInterruptibly()
                } else {
                    lock.lock()
                }
            }
        } catch (e: InterruptedException) {
            // 等待锁时被中断, 不执行 block
            return false
        }
        try {
            block()
        } finally {
            lock.unlock()
        }
        return true
    }
}
