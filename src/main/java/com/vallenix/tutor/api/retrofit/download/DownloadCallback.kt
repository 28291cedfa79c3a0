/*
 * Finishes a download. A successful body is saved off the main thread, while an error deletes the
 * file at path. Either outcome is reported to the FileDownloadApi listener through that API's
 * main-looper handler.
 */
package com.vallenix.tutor.api.retrofit.download

import android.os.AsyncTask
import com.vallenix.tutor.support.network.retrofit.ApiCallback
import com.vallenix.tutor.support.network.retrofit.RetrofitApiError
import com.zensazo.android.common.app.log.LogUtil
import java.io.File
import okhttp3.ResponseBody

class DownloadCallback(
        private val api: FileDownloadApi,
        private val file: File,
        private val path: String,
        private val name: String) : ApiCallback<ResponseBody>() {

    override fun onSuccess(result: ResponseBody) {
        // The task gets result, path and name in that order on THREAD_POOL_EXECUTOR, so saves can
        // overlap. The listener is read only when the posted block runs, so a null listener at
        // that moment is skipped.
        SaveFileTask { success ->
            if (success) {
                api.handler.post { api.listener?.onDownloadSuccess(file) }
            } else {
                api.handler.post { api.listener?.onDownloadFailed() }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, result, path, name)
    }

    override fun onError(apiError: RetrofitApiError) {
        LogUtil.log(this, apiError.errorMessage)
        File(path).delete()
        api.handler.post { api.listener?.onDownloadFailed() }
    }
}
