/*
 * Wraps a Retrofit service that posts one multipart file part to a URL given on each call and
 * parses the reply as ImageUploadHelper.ImageMeta.
 */
package com.vallenix.tutor.api.retrofit

import com.vallenix.tutor.common.helper.ImageUploadHelper
import com.vallenix.tutor.support.network.retrofit.RetrofitClient
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

class FileUploadApi : BaseApi(null) {

    /**
     * Created through RetrofitClient on first access, then reused for every later upload.
     */
    val service: FileUploadService by lazy {
        RetrofitClient.createService(FileUploadService::class.java)
    }

    interface FileUploadService {
        @POST
        @Multipart
        fun uploadImage(
                @Url url: String,
                @Part file: MultipartBody.Part): Call<ImageUploadHelper.ImageMeta>
    }
}
