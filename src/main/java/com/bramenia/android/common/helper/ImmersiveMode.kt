/*
 * Puts a window into sticky immersive full-screen mode by setting system UI flags on its decor
 * view.
 */
package com.bramenia.android.common.helper

import android.os.Build
import android.view.View

object ImmersiveMode {

    @JvmStatic
    fun setImmersiveMode(decorView: View?) {
        if (decorView == null) {
            return
        }
        // Below API 19 no flags are set, and a null view is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19
            // Content is laid out behind the hidden status and navigation bars, which reappear
            // only briefly after a swipe.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

}
