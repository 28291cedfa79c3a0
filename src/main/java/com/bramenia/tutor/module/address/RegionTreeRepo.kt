/*
 * Wraps the region tree API, the file download helper and a preferences store for the manager. URL
 * fetch failures, except coroutine cancellation, surface as TutorApiException. A 401 response
 * first triggers the login flow, and a forbidden code triggers the forbidden notice. The last
 * refresh time is kept in the "regionTreePref" store.
 */
package com.bramenia.tutor.module.address

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.api.retrofit.download.DownloadListener2
import com.bramenia.tutor.infra.api.retrofit.download.FileCache
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.prefs.PrefsStore
import com.bramenia.tutor.module.address.api.RegionTreeApi
import com.bramenia.tutor.module.address.model.RegionTree
import com.bramenia.tutor.module.address.region.saveRegionTree
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

class RegionTreeRepo {

    private val regionTreeApi: RegionTreeApi by lazy {
        RetrofitClient.createRetrofit(timeout = 12000).create(RegionTreeApi::class.java)
    }

    private val regionTreePref by lazy { PrefsStore("regionTreePref") }


    suspend fun fetchRegionTreeFileUrl(): String = try {
        // A null body makes the non-null assertion throw, and the last catch wraps that error too.
        regionTreeApi.getRegionTreeFileUrl()!!.string()
    } catch (e: CancellationException) {
        throw e
    } catch (httpException: HttpException) {
        if (httpException.code() == 401) {
            ResultCallback.goToLogin()
        } else if (ResultCallback.isForbidden(httpException.code())) {
            ResultCallback.notifyForbidden()
        }
        throw TutorApiException(httpException)
    } catch (throwable: Throwable) {
        throw TutorApiException(throwable)
    }

    fun downloadRegionTree(downloadUrl: String, target: String, downloadListener: DownloadListener2) {
        FileCache().fetch(downloadUrl, target, downloadListener)
    }

    /**
     * Returns whatever saveRegionTree reports, and the manager records a refresh time only when
     * this is true.
     */
    fun cacheRegionTree(regionTree: List<RegionTree>): Boolean {
        val json = GsonHelper.toJson2(regionTree)
        return saveRegionTree(json)
    }

    /**
     * Returns -1 when no time has been stored.
     */
    fun getLastRefreshTime() = regionTreePref.getLong("regionTreeRefreshRecord", -1L)

    fun setLastRefreshTime(time: Long) {
        regionTreePref.putLong("regionTreeRefreshRecord", time)
    }
}
