/*
 * Keeps process-wide flags that decide whether the X5 core is initialised and whether JSB loading
 * of the web app is allowed for an episode. init must run first. It stores the application, starts
 * X5 initialisation when shouldUseX5 allows it, and reads the "android.grey.useJSBWebApp" config
 * into episodeIds and the two JSB flags. isX5Ready turns true only after X5's asynchronous
 * callback reports success. isJsbAllowed combines the config with the all-episodes switch set at
 * run time.
 */
package com.vallenix.tutor.live.webview

import android.app.Application
import android.os.Build
import com.google.gson.JsonObject
import com.tencent.smtt.sdk.QbSdk
import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.track.RouterLogger
import com.bramenia.android.webapp.WebAppPaths
import java.util.ArrayList
import kotlin.jvm.JvmStatic

object X5WebViewManager {
    private var jsbEnabled = false
    private var allEpisodes = false
    lateinit var application: Application

    // jsb加载回放是否启用
    private var replayJsbEnabled = false
    private val episodeIds: ArrayList<Int> = ArrayList()
    private var x5Ready = false

    private fun shouldUseX5(): Boolean {
        // && binds tighter than ||, so the Q check applies only to the androidXuseX5 flag. For
        // example, API 30 with androidXuseX5 true and forceUseX5 false gives false.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ||
                AppConfigManager.getValue("android.webview.forceUseX5", false) ||
                AppConfigManager.getValue("android.webview.androidXuseX5", false) && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }


    @JvmStatic
    fun init(application: Application) {
        this.application = application
        if (shouldUseX5()) {
            RouterLogger.info("x5CoreInitStart")
            QbSdk.initX5Environment(application, object : QbSdk.PreInitCallback {
                override fun onViewInitFinished(success: Boolean) {
                    if (success) {
                        RouterLogger.info("x5CoreInitSuccess")
                    } else {
                        RouterLogger.error(WebAppPaths.Builder.runtimePath("x5InitError"))
                    }
                    // Stays false when X5 is not used or its initialisation fails.
                    x5Ready = success
                }

                override fun onCoreInitFinished() {
                }


            })
        }
        // A missing "use" or "replayUse" key makes asBoolean throw. Ids added before that are
        // kept, and later flags keep their previous values, so a missing "use" also leaves
        // replayJsbEnabled unchanged.
        try {
            val jsbConfig = AppConfigManager.getValue("android.grey.useJSBWebApp", JsonObject(), JsonObject::class.java)
            val epjeArray = jsbConfig.getAsJsonArray("episodeIds")
            epjeArray?.forEach {
                episodeIds.add(it.asInt)
            }
            jsbEnabled = jsbConfig.get("use").asBoolean

            replayJsbEnabled = jsbConfig.get("replayUse").asBoolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isX5Ready(): Boolean {
        return x5Ready
    }

    @JvmStatic
    fun setJsbEnabled(enabled: Boolean) {
        this.jsbEnabled = enabled
    }

    @JvmStatic
    fun setAllEpisodes(allEpisodes: Boolean) {
        this.allEpisodes = allEpisodes
        // Passing false in test mode also shows a toast that some episodes will fall back to the
        // web view.
        if (!this.allEpisodes && Config.isTestMode()) {
            ToastUtils.showToast("课件有不支持JSB加载webApp,将使用webView加载")
        }
    }

    /**
     * 是否允许使用JSB加载H5
     * @param episodeId 课件id
     * @param isReplay 是否为回放
     */
    @JvmStatic
    fun isJsbAllowed(episodeId: Int, isReplay: Boolean): Boolean {
        // Replay needs both flags. For example, with jsbEnabled true, replayJsbEnabled false and
        // the episode listed, live playback returns true and replay returns false.
        return if (isReplay) {
            jsbEnabled && replayJsbEnabled && (allEpisodes || episodeIds.contains(episodeId))
        } else {
            jsbEnabled && (allEpisodes || episodeIds.contains(episodeId))
        }
    }
}
