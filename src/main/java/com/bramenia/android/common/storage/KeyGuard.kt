/*
 * Message the stores throw for a null key when test mode is on.
 */
package com.bramenia.android.common.storage

internal const val NULL_KEY_IS_NOT_ALLOWED = "Null key is not allowed."

internal object KeyGuard {

}
