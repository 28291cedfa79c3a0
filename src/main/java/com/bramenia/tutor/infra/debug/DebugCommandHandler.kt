/*
 * Holds process-wide debug switches as volatile fields, so a write on one thread is seen by
 * readers on another. The read-only properties and failOverMode only read or write those same
 * fields and keep no state of their own.
 */
package com.bramenia.tutor.infra.debug

/**
 * Switches that debug commands turn on for API requests: fail-over mode (requests carry
 * failoverMode=true) and a fake device id (requests carry [fakeUdid] as UDID). Both are off until
 * a debug command sets them.
 */
object DebugCommandHandler {

    /** 开启故障迁移模式 */
    @JvmField
    @Volatile
    var debugEnabled: Boolean = false

    /** 设置后 每次 带上虚假 udid 请求 */
    @JvmField
    @Volatile
    var fakeUdidMode: Boolean = false

    @JvmField
    @Volatile
    var fakeUdid: String? = null

    /**
     * A getter for Java-style callers that reads debugEnabled on each call.
     */
    val isDebugEnabled: Boolean
        get() = debugEnabled

    /**
     * Fail-over mode under the name that the settings screen uses: the same switch as
     * [debugEnabled].
     */
    var failOverMode: Boolean
        get() = debugEnabled
        set(value) {
            debugEnabled = value
        }

    val isFakeUdidMode: Boolean
        get() = fakeUdidMode
}

/**
 * The debug switches under their earlier name.
 */
typealias DebugBackdoor = DebugCommandHandler
