/*
 * Pairs a Retrofit call with the tag CallRegistry matches when cancelling.
 */
package com.bramenia.tutor.infra.network.retrofit

import retrofit2.Call

internal class TaggedCall(@get:JvmName("call") val call: Call<*>, @get:JvmName("apiTag") val apiTag: String)
