/*
 * Runs the hosted page full screen in landscape. onCreate fixes the window flag and landscape
 * before ReusingActivity builds the page. Each onResume then calls hasPending, which subclasses
 * may override, to widen the lock to sensor landscape.
 */
package com.bramenia.tutor.infra.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager

/**
 * Full screen landscape container (video players). The page starts in landscape; each time it
 * resumes [hasPending] lets the sensor turn it between the two landscape sides.
 */
open class ReusingLandscapeFullscreenActivity : ReusingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the first layout is already full screen and in landscape.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        super.onCreate(savedInstanceState)
    }

    override fun isStatusBarIgnored(): Boolean = true

    override fun onResume() {
        super.onResume()
        hasPending()
    }

    /**
     * Applies the pending sensor landscape orientation.
     */
    open fun hasPending() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
