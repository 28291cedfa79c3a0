/*
 * Holds the coupon list Uri, built once on first access, so every couponListUrl read returns that
 * same instance.
 */
package com.bramenia.android.mediator.e

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri

private val couponListUri = toNativeUri("tutor/user/coupon/list")

val couponListUrl: Uri
    get() = couponListUri
