/*
 * Uploads a multipart file to a URL given per call and returns image metadata through an
 * ApiCallback. Calls are queued through BaseApi under the optional tag.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

class FileUploadApi constructor(apiTag: String? = null) : BaseApi(apiTag) {

    interface FileUploadService {
        @Multipart
        @POST
        fun uploadImage(@Url url: String, @Part file: MultipartBody.Part): Call<ImageUploadHelper.ImageMeta>
    }

    fun upload(url: String, file: MultipartBody.Part, apiCallback: ApiCallback<ImageUploadHelper.ImageMeta>) {
        val call = service.uploadImage(url, file)
        enqueue(call, apiCallback)
    }

    /**
     * The Retrofit service is created on the first upload rather than at construction.
     */
    private val service: FileUploadService by lazy { RetrofitClient.create(FileUploadService::class.java) }
}
