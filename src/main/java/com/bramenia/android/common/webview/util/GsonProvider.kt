/*
 * Shares one Gson instance, which is created lazily on first use.
 */
@file:JvmName("GsonProvider")

package com.bramenia.android.common.webview.util

import com.google.gson.Gson

val gson: Gson by lazy { Gson() }
