/*
 * Start and finish notifications; the deep-link handlers here pass Unit.
 */
package com.bramenia.tutor.infra.deeplink

interface Callback2<T> {
    fun onStart(t: T?)
    fun onFinish(t: T?)
}
