/*
 * Subclasses implement onGot instead of onSuccess; onSuccess only forwards the data to it
 * unchanged.
 */
package com.bramenia.tutor.infra.api.retrofit

/**
 * An [ApiCallback] for calls whose only interest is the data: [onGot] receives the parsed body of
 * a successful answer; errors keep [ApiCallback]'s handling (a 401 still leads to login).
 */
abstract class BaseRspCallback<T> : ApiCallback<T>() {

    abstract fun onGot(data: T)

    override fun onSuccess(data: T) {
        onGot(data)
    }
}
