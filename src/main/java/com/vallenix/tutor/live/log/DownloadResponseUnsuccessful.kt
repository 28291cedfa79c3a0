/*
 * Records a download whose response was unsuccessful, with url, target, status code and the body
 * and error body as text.
 */
package com.vallenix.tutor.live.log

import android.util.Log

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

internal class DownloadResponseUnsuccessful(private val url: String,
                                            private val target: String,
                                            response: Response<ResponseBody>): BaseDownloadError() {

    init {
        errorType = DownloadErrorType.RESPONSE.desc
    }
    private val code = response.code()
    private var body: String? = null
    private var errorBody: String? = null


    /**
     * This runs after errorType and code are set. Reading the bodies uses up the response, so they
     * can't be read again elsewhere; an IOException leaves the fields not yet read null.
     */
    init {
        try {
            body = response.body()?.string()
            errorBody = response.errorBody()?.string()
        } catch (e: IOException) {
            Log.e("ReadResponse","read response body exception", e)
        }
    }
}
