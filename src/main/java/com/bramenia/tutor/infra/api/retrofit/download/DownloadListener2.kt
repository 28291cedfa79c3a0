/*
 * Callbacks for a file download: progress, then failure or the finished file.
 */
package com.bramenia.tutor.infra.api.retrofit.download

import java.io.File

interface DownloadListener2 : ProgressListener {

    fun onFailure()

    fun onSuccess(target: File)
}
