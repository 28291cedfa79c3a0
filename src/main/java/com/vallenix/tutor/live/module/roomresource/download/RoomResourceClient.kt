/*
 * Singleton RoomResourceService that forwards the metadata calls to a Retrofit implementation
 * built from ApiClient. Kotlin creates that implementation when the object is first used. download
 * also turns a relative resource path into a full download URL.
 */
package com.vallenix.tutor.live.module.roomresource.download

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.module.roomresource.data.RoomResource
import com.vallenix.tutor.live.module.roomresource.data.RoomResourceList
import com.vallenix.tutor.live.network.api.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call

internal object RoomResourceClient : RoomResourceService {

    private val service: RoomResourceService
        = ApiClient.getRetrofit().create(RoomResourceService::class.java)

    override fun getResourceByKey(key: String, busiType: Int): Call<RoomResource> =
        service.getResourceByKey(key, busiType)

    override fun getResourceList(busiType: Int): Call<RoomResourceList> =
        service.getResourceList(busiType)

    override fun getReplayResourceList(busiType: Int): Call<RoomResourceList> =
        service.getReplayResourceList(busiType)

    override fun download(url: String): Call<ResponseBody> {
        val host = if (LiveAndroid.supports.isTestEnvironment) {
            "resources-test.storage.example"
        } else {
            "resources-online.storage.example"
        }
        return service.download("https://$host/$url")
    }

}
