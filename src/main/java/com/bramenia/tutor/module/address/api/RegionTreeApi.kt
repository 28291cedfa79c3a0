/*
 * Retrofit suspend call that fetches the region tree file at a fixed relative path as a raw body.
 */
package com.bramenia.tutor.module.address.api

import okhttp3.ResponseBody
import retrofit2.http.GET

const val REGION_TREE_FILE = "vallenix-region/android/regions"

interface RegionTreeApi {

    @GET(REGION_TREE_FILE)
    suspend fun getRegionTreeFileUrl(): ResponseBody?

    companion object
}
