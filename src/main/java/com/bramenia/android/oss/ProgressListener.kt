/*
 * Receives upload progress as bytes done out of total bytes.
 */
package com.bramenia.android.oss

interface ProgressListener {
    fun onProgress(done: Long, total: Long)
}
