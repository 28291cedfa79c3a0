/*
 * Makes the web app's browser visible when run; does nothing if there is no webAppManager.
 */
package com.bramenia.tutor.module.littleteacher

internal class WebAppVisibleRunnable(private val aspect: LittleTeacherAspect) : Runnable {

    override fun run() {
        aspect.webAppManager?.setBrowserVisibility(true)
    }
}
