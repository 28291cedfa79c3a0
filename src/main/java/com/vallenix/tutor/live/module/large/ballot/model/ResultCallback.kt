/*
 * Generic callback that reports either a result value or a thrown error.
 */
package com.vallenix.tutor.live.module.large.ballot.model

interface ResultCallback<T> {

    fun onSuccess(t: T)

    fun onError(t: Throwable)
}
