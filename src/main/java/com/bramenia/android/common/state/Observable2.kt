/*
 * Keeps one value and its callbacks. A new observer is called at once with the current value, and
 * setValue calls every observer in the order they were added.
 */
package com.bramenia.android.common.state

/**
 * 可观察的值，添加观察者时立即回调当前值
 */
class Observable2<T>(initValue: T) {

    private var value: T = initValue
    private val observers = mutableListOf<(T) -> Unit>()

    @Synchronized
    fun addObserver(observer: (T) -> Unit) {
        observers += observer
        observer.invoke(value)
    }

    @Synchronized
    fun removeObserver(observer: (T) -> Unit) {
        observers -= observer
    }

    fun setValue(value: T) {
        synchronized(this) {
            this.value = value
            // Observers run on the caller's thread while this instance's lock is held.
            observers.forEach { it.invoke(value) }
        }
    }
}
