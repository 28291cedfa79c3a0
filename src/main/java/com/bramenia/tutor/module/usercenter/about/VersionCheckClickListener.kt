/*
 * Each tap, whatever view it hits, calls checkVersion on the fragment's viewModel with the
 * argument false.
 */
package com.bramenia.tutor.module.usercenter.about

import android.view.View

/**
 * A tap on the version row checks for a new version, showing progress while it runs.
 */
internal class VersionCheckClickListener(private val fragment: AboutFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.viewModel.checkVersion(false)
    }
}
