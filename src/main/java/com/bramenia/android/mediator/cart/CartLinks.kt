/*
 * Holds the cart Uri, built once from a fixed path with toNativeUri when the object is first used.
 */
package com.bramenia.android.mediator.cart

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri

object CartLinks {
    @JvmStatic
    val cartUri: Uri = "tutor/cart".toNativeUri()
}
