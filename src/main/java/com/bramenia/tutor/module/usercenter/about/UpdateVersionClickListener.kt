/*
 * Picks one of two helpers for the same version.url: startDownload when enableInAppUpgrade was
 * true at construction, openInBrowser otherwise; both need the fragment's activity.
 */
package com.bramenia.tutor.module.usercenter.about

import android.view.View
import com.bramenia.android.common.versionchecker.CurrentVersion
import com.bramenia.tutor.helper.openInBrowser
import com.bramenia.tutor.helper.startDownload

/**
 * A tap on the version row once a newer version is known: downloads it in the app, or, with
 * in-app upgrade turned off, opens its download address in the browser.
 */
internal class UpdateVersionClickListener(
    private val fragment: AboutFragment,
    private val enableInAppUpgrade: Boolean,
    private val version: CurrentVersion
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A fragment with no activity, for example one already detached, drops the tap and opens
        // nothing.
        val activity = fragment.activity ?: return
        if (enableInAppUpgrade) {
            startDownload(activity, version.url)
        } else {
            openInBrowser(activity, version.url)
        }
    }
}
