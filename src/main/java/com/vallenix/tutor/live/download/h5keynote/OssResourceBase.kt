/*
 * Gives subclasses an OSSResourceService built from the shared Retrofit client the first time it
 * is used.
 */
package com.vallenix.tutor.live.download.h5keynote

import com.vallenix.tutor.live.network.api.ApiClient

abstract class OssResourceBase {
    protected val ossResourceApi: OSSResourceService by lazy {
        ApiClient.getRetrofit().create(OSSResourceService::class.java)
    }
}
