/*
 * Receives an upload's URL or error; ImageUploader calls it on Main.
 */
package com.bramenia.tutor.infra.upload

interface UploadCallback {
    fun onSuccess(url: String)
    fun onError(e: Exception?)
}
