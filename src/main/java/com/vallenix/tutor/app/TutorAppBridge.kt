/*
 * Supplies the host app's implementation of the mediator AppBridge: route modules, logout
 * handling, notifications, the mentor label, environment flags and night-mode styling, each
 * delegated to an app helper or to config.
 */
package com.vallenix.tutor.app

import android.content.Context
import android.view.View
import com.vallenix.tutor.app.config.TutorEnvironmentConfig
import com.vallenix.tutor.app.d.NotificationHelper
import com.vallenix.tutor.helper.AppModuleLogin
import com.vallenix.tutor.helper.HomeTabRouteHandler
import com.vallenix.tutor.helper.LoginRouteHandler
import com.vallenix.tutor.helper.MiniProgramRouteHandler
import com.vallenix.tutor.eyeshield.NightModeHelper
import com.vallenix.tutor.module.singlelogin.SingleLoginManager
import com.bramenia.android.appconfig.AppConfigManager
import com.bramenia.android.mediator.infra.app.AppBridge
import com.bramenia.android.mediator.uri.UriRouter

class TutorAppBridge : AppBridge {

    override fun createModules(): List<UriRouter> {
        // The modules are returned in this order: login route, module login, home tab, mini
        // program.
        return listOf(
            LoginRouteHandler(),
            AppModuleLogin(),
            HomeTabRouteHandler(),
            MiniProgramRouteHandler()
        )
    }

    override fun onLogout() {
        SingleLoginManager.checkOnForeground()
    }

    override fun showNotification(context: Context, content: String, uri: String, id: Int) {
        NotificationHelper.showUrlNotification(context, content, uri, id)
    }

    override fun getMentorName(): String {
        // Passes 辅导老师 as the default value for the mentorName key.
        return AppConfigManager.getConfig("mentorName", "辅导老师")
    }

    override fun isDevEnv(): Boolean {
        // Returns the config's isNightModeEnabled flag as the dev-environment answer, and
        // isTestEnv likewise returns isForcedOff.
        return TutorEnvironmentConfig.getTutorEnvironmentConfig().isNightModeEnabled
    }

    override fun isTestEnv(): Boolean {
        return TutorEnvironmentConfig.getTutorEnvironmentConfig().isForcedOff
    }

    override fun night(view: View) {
        NightModeHelper.night(view)
    }
}
