/*
 * Delivers one value to a caller at most once. requestData either hands over a cached value at
 * once or, after maxDelay, runs the requestor on the main-thread Handler. The requestor reports
 * back through putTargetData, which caches the value, delivers it and clears every pending Handler
 * message. Delivery needs requestData to have run, so a value put earlier is only cached and is
 * handed over when requestData is called. After cancel, later data is still cached but never
 * delivered.
 */
package com.vallenix.tutor.live.module.liverank.datasource

import android.os.Handler
import android.os.Looper

/**
 * 一个控制何时返回值的类
 */
class DelayedValue<T> {
    // 使用者提供的回调函数
    private var dataReadyCallback: ((T) -> Unit)? = null
    // 是否执行过request方法，该值一旦变为true就不会再变
    private var started: Boolean = false
    // 是否是激活状态，只有该值为true时才可以执行结果的回调
    private var active: Boolean = true
    // 通过持有数据，在后续对象的调用过程中可以直接返回
    private var cachedValue: T? = null
    // 主线程Handler，首次使用时才创建
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 请求数据：有缓存时直接回调，否则延迟maxDelay后调用dataRequestor
     * @param dataReadyCallback 数据准备好回调
     * @param dataRequestor 请求方法（从数据源请求），为空时不发起请求
     * @param maxDelay 调用dataRequestor之前的延迟时长
     */
    fun requestData(dataReadyCallback: (T) -> Unit, dataRequestor: (((T) -> Unit) -> Unit)?, maxDelay: Long) {
        // 不可以重复调用
        if (started) {
            return
        }
        started = true
        this.dataReadyCallback = dataReadyCallback
        // 尝试获取缓存
        val value = cachedValue
        // 如果有，直接调用
        if (value != null) {
            deliver(value)
        } else {
            // 没有，那么向业务方请求数据
            dataRequestor?.let {
                handler.postDelayed({ dataRequestor.invoke(::putTargetData) }, maxDelay)
            }
        }
    }

    fun putTargetData(data: T) {
        cachedValue = data
        deliver(data)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 取消结果回调，即这步操作完成后原本能够被得到的结果会被忽略
     */
    fun cancel() {
        active = false
        // 取消计时器
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * 递交处理，递交成功会被标记为非活跃
     */
    private fun deliver(data: T) {
        // active turns false on the first delivery, so later putTargetData calls only replace the
        // cached value.
        if (active && started) {
            active = false
            dataReadyCallback?.invoke(data)
        }
    }
}
