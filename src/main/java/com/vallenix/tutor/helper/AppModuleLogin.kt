/*
 * Route handler for the tutor/home uri that returns no fragment. It reads the tabName parameter
 * and falls back to the lesson tab when the name maps to UNKNOWN. It then opens that tab's url
 * through the nav bar handler and returns true to mark the route handled.
 */
package com.vallenix.tutor.helper

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.mediator.infra.app.HomeTab
import com.bramenia.android.mediator.uri.Navigator
import com.bramenia.tutor.infra.navigation.NavBarProvider
import com.bramenia.tutor.infra.router.RouteHandler
import com.bramenia.tutor.infra.router.UriHelper
import com.vallenix.tutor.helper.HomeTabRouteHandler.getHomeTabUrl

class AppModuleLogin : RouteHandler(
	false, UriHelper.buildUris(*arrayOf("tutor/home"))
) {
	override fun getFragmentClass(uri: Uri?): Class<out Fragment>? = null
	override fun navigate(navigator: Navigator?, uri: Uri?, bundle: Bundle?): Boolean {
		val args = UriHelper.toBundle(uri)
		var tab = HomeTab.fromValue(ArgumentHelper.getString(args, "tabName"))
		if (tab == HomeTab.UNKNOWN) {
			tab = HomeTab.LESSON
		}
		val url = getHomeTabUrl(tab)
		NavBarProvider.getHandler().openUrl(navigator?.context, url)

		return true
	}
}
