/*
 * Forwards these extensions to GsonHelper's fromJson2 and toJson2, passing the receiver as the
 * value.
 */
package com.bramenia.android.common.helper

import java.lang.reflect.Type

/**
 * Kotlin forms of [GsonHelper]'s parsers: `json.fromJson2<T>(type)` and `value.toJson2()`.
 */
fun <T> String?.fromJson2(type: Type): T? = GsonHelper.fromJson2<T>(this, type)

fun Any?.toJson2(): String = GsonHelper.toJson2(this)
