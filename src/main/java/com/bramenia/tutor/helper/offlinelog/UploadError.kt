/*
 * Upload failure kinds. At present the only kind is zip failure.
 */
package com.bramenia.tutor.helper.offlinelog

internal enum class UploadError {
    ZIP_FAILED,
}
