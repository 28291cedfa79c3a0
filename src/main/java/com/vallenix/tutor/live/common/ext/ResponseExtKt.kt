/*
 * Gives a successful Retrofit response's body; failed responses yield null.
 */
package com.vallenix.tutor.live.common.ext

import retrofit2.Response

fun <E> Response<E>.resolveResult(): E? = when {
    isSuccessful -> body()
    else -> null
}
