/*
 * Reward presenter for the out-of-room scene. loadRewardBox fetches the reward web app box over
 * Retrofit on the IO dispatcher, stores it as the current box and downloads it. Any API failure
 * yields null and changes nothing. showReward stores a callback to run after each reward event and
 * loads the web app, and detach drops that callback. Both URL-parameter builders drop entries
 * whose value is null.
 */
package com.vallenix.tutor.exp.webview.webapp.reward

import com.vallenix.tutor.live.browser.WebBrowser
import com.vallenix.tutor.live.download.webapp.WebAppBox
import com.vallenix.tutor.live.log.WebAppScene
import com.vallenix.tutor.live.reward.BaseRewardWebAppPresenter
import com.vallenix.tutor.live.reward.RewardContract.RewardView2
import com.bramenia.tutor.infra.api.callback.ResultCallback
import com.bramenia.tutor.infra.api.retrofit.RetrofitClient
import com.bramenia.tutor.infra.network.retrofit.TutorApiException

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException
import retrofit2.http.GET

class OutClassRewardWebAppPresenter : BaseRewardWebAppPresenter<WebBrowser, RewardView2>(){

    override val webAppScene: WebAppScene
        get() = WebAppScene.OUTROOM

    override fun getCurrentPageId(): Int {
        return 0
    }

    /**
     * Without a parameter map there is nothing to load, so null is returned; otherwise the action,
     * when given, is added to a copy of the caller's map (its entries with a value).
     */
    override fun buildRewardLoadUrlParams(action: String?, params: Map<String, String?>?): Map<String, String>? {
        if (params == null) {
            return null
        }
        // Example: {"a":"1","b":null} with action "open" gives {"a":"1","action":"open"}; an
        // existing "action" key is overwritten.
        val loadParams = params.filterValues { it != null }.mapValues { it.value!! }.toMutableMap()
        action?.let {
            loadParams["action"] = action
        }
        return loadParams
    }

    override fun buildRewardPreloadUrlParams(params: Map<String, String?>?): Map<String, String>? {
        // Same null filtering as the load params, with no action added; null params give null.
        return params?.filterValues { it != null }?.mapValues { it.value!! }
    }

    override val viewClass: Class<RewardView2>
        get() = RewardView2::class.java

    override fun invokeAfterRewardEvent(isAfterBackUp: Boolean) {
        // isAfterBackUp is not used, and the callback stays set, so it runs on every reward event
        // until replaced or detached.
        afterRewardCallback?.invoke()
    }

    private var afterRewardCallback: (() -> Unit)? = null

    fun showReward(action: String, params: MutableMap<String, String>, callback: (() -> Unit)?) {
        // Replaces any earlier callback; passing null means nothing runs after the reward.
        afterRewardCallback = callback
        loadRewardWebApp(action, params)
    }

    override fun detach() {
        super.detach()
        afterRewardCallback = null
    }

    fun loadRewardBox() {
        // Runs in the presenter's own coroutine scope; a null box leaves the current box and
        // downloads untouched.
        this.launch {
            val box = fetchRewardBox()
            box?.let {
                curRewardWebAppBox = box
                downloadWebApps(listOf(box))
            }
        }
    }

    suspend fun fetchRewardBox(): WebAppBox? {
        // requestReward wraps every failure except cancellation in TutorApiException, so catching
        // that here turns all API errors into null while cancellation still propagates.
        return withContext(Dispatchers.IO) {
            try {
                OutClassWebAppRewardApi().requestReward()
            } catch (ex: TutorApiException) {
                null
            }
        }
    }

    class OutClassWebAppRewardApi {
        interface OutClassRewardService {
            @GET("/tutor-exercise-gateway/android/webappbox/reward")
            suspend fun getOutClassReward(): WebAppBox
        }

        /**
         * A new service is created for each request.
         */
        private fun createService(): OutClassRewardService {
            return RetrofitClient.create2(OutClassRewardService::class.java)
        }

        suspend fun requestReward(): WebAppBox? {
            return try {
                createService().getOutClassReward()
            } catch (e: CancellationException) {
                // Rethrown so cancelling the coroutine is not turned into an API error.
                throw e
            } catch (e: HttpException) {
                // A 401 starts login and forbidden codes send a notice, but both still throw, so
                // the caller gets no box.
                if (e.code() == 401) {
                    ResultCallback.goToLogin()
                } else if (ResultCallback.isForbidden(e.code())) {
                    ResultCallback.notifyForbidden()
                }
                throw TutorApiException(e)
            } catch (e: Throwable) {
                throw TutorApiException(e)
            }

        }
    }
}
