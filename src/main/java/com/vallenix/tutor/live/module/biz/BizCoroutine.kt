/*
 * Fetches biz text by trying three sources in turn: BizApi first, then the CDN URL, then the OSS
 * URL. It returns the first non-null result, or null when all three fail.
 */
package com.vallenix.tutor.live.module.biz

import com.vallenix.tutor.live.network.api.ApiClient
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import java.io.IOException

object BizCoroutine {
  /**
   * The service is built from the shared Retrofit on first use.
   */
  private val bizService: BizService by lazy {
    ApiClient.getRetrofit().create(BizService::class.java)
  }

  suspend fun fetchBizContent(kind: Int, type: Int, key: String): String? {
    var result = BizApi.getBizText(kind, type, key)

    if (result == null) {
      result = fetchResponseBody(BizUrl.getCdnUrl(type, key))
    }

    if (result == null) {
      result = fetchResponseBody(BizUrl.getOssUrl(type, key))
    }

    return result
  }

  private suspend fun fetchResponseBody(url: String): String? {
    return try {
      // HTTP and I/O failures become null, so the caller falls through to the next source.
      bizService.getResponseBody(url).string()
    } catch (ignore: HttpException) {
      null
    } catch (ignore: IOException) {
      null
    }
  }

  private interface BizService {
    @GET
    @Headers("Ignore-Common-Params:true")
    suspend fun getResponseBody(@Url url: String): ResponseBody
  }
}
