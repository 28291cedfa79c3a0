/*
 * Retrofit declarations for the resource endpoints. Two live-room lookups and one replay lookup
 * return metadata for a busi type, and download fetches a file by absolute URL.
 */
package com.vallenix.tutor.live.module.roomresource.download

import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceList
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

internal interface RoomResourceService {

    @GET("/tutor-room-resource/android/download-uri-references/{key}")
    fun getResourceByKey(@Path("key") key: String, @Query("busiType") busiType: Int): Call<RoomResource>

    @GET("/tutor-room-resource/android/download-uri-references")
    fun getResourceList(@Query("busiType") busiType: Int): Call<RoomResourceList>

    @GET("/tutor-replay-gateway/android/download-uri-references")
    fun getReplayResourceList(@Query("busiType") busiType: Int): Call<RoomResourceList>

    @Streaming
    @GET
    @Headers("Ignore-Common-Params:true")
    fun download(@Url url: String): Call<ResponseBody>

}
