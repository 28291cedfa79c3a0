/*
 * On the first run in a Tutor product, opens a web page from the server instead of running the
 * caller's action. launch keeps the fragment weakly, and launchIfFirstTime clears the first-time
 * flag before building device identity. It then fetches the link on GlobalScope and switches to
 * the main thread. A non-empty url with a live fragment routes to the web view. An empty url, a
 * released fragment or a TutorApiException runs the action instead.
 */
package com.vallenix.tutor.module.appdirect

import android.content.Intent
import androidx.fragment.app.Fragment
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.common.helper.AppInfoHelper
import com.bramenia.android.common.util.OaidHelper
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.android.mediator.webview.WebViewLinks
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import com.bramenia.tutor.infra.router.Router
import com.bramenia.tutor.infra.storage.prefs.PreferenceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

/**
 * 获取直接离开app的连接并跳转
 */
object AppDirectLauncher {
    private const val FIRST_TIME_LAUNCHED = "AppDirectHelper.FIRST_TIME_LAUNCHED"

    /**
     * This is shared across calls, and each launch overwrites it. The weak reference lets the
     * fragment be collected while a request is in flight.
     */
    private var fragmentRef: WeakReference<Fragment>? = null

    fun launch(fragment: Fragment, action: () -> Unit) {
        fragmentRef = WeakReference(fragment)
        launchIfFirstTime(action)
    }

    private fun launchIfFirstTime(function: () -> Unit) {
        if (!PreferenceUtils.getDefault().getBoolean(FIRST_TIME_LAUNCHED, true) || !AppInfoHelper.isTutorProduct()) {
            function()
            return
        }
        // The flag is cleared before the request, so a failed or abandoned fetch is not repeated
        // on a later launch.
        PreferenceUtils.getDefault().putBoolean(FIRST_TIME_LAUNCHED, false)
        val identifyInfo = IdentifyInfoProvider.buildIdentifyInfo()
        val deviceImei = identifyInfo.getDeviceImei()
        val signature = identifyInfo.getSignature()
        val deviceAndroidId = identifyInfo.getDeviceAndroidId()
        GlobalScope.launch {
            try {
                AppDirectFetcher().fetch(
                    deviceImei,
                    signature,
                    deviceAndroidId,
                    OaidHelper.getOaid()
                ).also { appDirect -> withContext(Dispatchers.Main) {
                    if (appDirect.url.isNotEmpty() && fragmentRef?.get() != null) {
                        val extras = ServiceLocator.getWebViewRouterApi().createWebViewBundle(
                            appDirect.url,
                            needMixedDomain = true
                        )
                        Router.routeFromHost(object : ActivityResultStarter {
                            override fun startActivityForResult(intent: Intent, requestCode: Int) {
                                // The fragment is checked again at start time because it may have
                                // been detached since routing began. If it is not added, nothing
                                // starts and the action is not run.
                                fragmentRef?.get()?.takeIf { it.isAdded }
                                    ?.startActivityForResult(intent, requestCode)
                            }
                        }, WebViewLinks.getOpenWebViewUri(), extras)
                    } else {
                        function()
                    }
                } }
            } catch (e: TutorApiException) {
                withContext(Dispatchers.Main) { function() }
            }
        }
    }
}
