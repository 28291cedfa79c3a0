/*
 * Drops null emissions and passes each non-null NewAppVersion straight to
 * AboutFragment.updateVersionInfo.
 */
package com.bramenia.tutor.module.usercenter.about

import androidx.lifecycle.Observer
import com.bramenia.android.common.versionchecker.NewAppVersion

/**
 * Hands each version check's answer to the about page's version row.
 */
internal class VersionObserver(private val fragment: AboutFragment) : Observer<NewAppVersion> {

    override fun onChanged(newVersion: NewAppVersion?) {
        // A null value leaves the version row as it is.
        newVersion ?: return
        fragment.updateVersionInfo(newVersion)
    }
}
