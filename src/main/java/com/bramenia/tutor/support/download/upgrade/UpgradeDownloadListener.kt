/*
 * Callbacks for an upgrade download: progress comes through ProgressListener, then either the
 * finished file or, on failure, the temporary file with the error.
 */
package com.bramenia.tutor.support.download.upgrade

import com.bramenia.tutor.infra.api.retrofit.download.ProgressListener
import com.bramenia.tutor.support.download.DownloadException
import java.io.File

interface UpgradeDownloadListener : ProgressListener {

    /**
     *download completed. File is a apk file.
     */
    fun onSuccess(file: File)

    /**
     * download failed
     * file is the temporary download file
     */
    fun onFailure(file: File, ex: DownloadException)

}
