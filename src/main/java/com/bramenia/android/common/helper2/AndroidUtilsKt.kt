/*
 * Wraps Android system services in small helpers for the soft keyboard, a fragment's soft input
 * mode, the clipboard, the telephony call state and activity liveness. Each helper looks up its
 * service on the given context at call time, so the helpers share no state, and most of them
 * return early or false on null input.
 */
@file:JvmName("AndroidUtilsKt")

package com.bramenia.android.common.helper2

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun showSoftInput(context: Context?, view: View?) {
    if (context == null || view == null) return
    // A missing or mismatched service gives null here, and the keyboard call is then skipped
    // without error.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.showSoftInput(view, 0)
}

fun hideSoftInput(context: Context?, view: View?) {
    if (context == null || view == null) return
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
}

@Suppress("unused")
fun Fragment.setSoftInputMode(mode: Int) {
    if (this.isDetached) return
    activity?.window?.setSoftInputMode(mode)
}

fun copyToClipboard(context: Context?, text: String?): Boolean {
    if (context == null || text == null) return false
    // Returns false, rather than throwing, when the clipboard service is unavailable or of another
    // type.
    val service = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
    val clip = ClipData.newPlainText(null, text)
    service.setPrimaryClip(clip)
    return true
}

/** The same as copyToClipboard(context, text), called on the context. */
@JvmName("copyTextToClipboard")
fun Context?.copyToClipboard(text: String?): Boolean = copyToClipboard(this, text)

@Suppress("unused")
fun Context.isInCall(): Boolean {
    // Unlike the other helpers this is a hard cast, so a missing telephony service throws.
    val service = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return service.callState != TelephonyManager.CALL_STATE_IDLE
}

fun isActivityActive(context: Context?): Boolean {
    var result = false
    // Null means not active; any non-Activity context counts as active, and an Activity counts
    // only while it is neither finishing nor destroyed.
    if (context != null) {
        result = true
        if (context is Activity) {
            result = !context.isFinishing && !context.isDestroyed
        }
    }
    return result
}
