/*
 * Requests upload credentials for one bucket from the token server through a Retrofit service,
 * which puts the bucket into the URL path and parses the reply into OssToken.
 */
package com.bramenia.android.oss.api

import com.bramenia.android.oss.data.OssToken
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class TokenApi(retrofit: Retrofit) {

    private val service = retrofit.create(TokenService::class.java)

    /**
     * A null directory leaves the query parameter out of the request.
     */
    fun requestUploadToken(bucketName: String, directory: String?): Call<OssToken> {
        return service.getUploadToken(bucketName, directory)
    }

    private interface TokenService {
        @GET("/vallenix-oss-server/android/buckets/{bucket}/uploadToken")
        fun getUploadToken(
            @Path("bucket") bucket: String,
            @Query("directory") directory: String?
        ): Call<OssToken>
    }
}
