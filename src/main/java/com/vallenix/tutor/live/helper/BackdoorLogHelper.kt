/*
 * Collects timestamped debug log lines and shows them in a popup, and does so only in test builds.
 * addBackdoorLog adds the current HH:mm:ss time in front of each line and appends it to the shared
 * buffer. show inflates a layout, wires the close button to dismiss the popup, binds the buffer
 * through the adapter and scrolls to the last entry, then places the popup over the activity's
 * window. Outside test builds every entry point returns at once, so the buffer stays empty.
 */
package com.vallenix.tutor.live.helper

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.util.TimeUtils
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.util.ScreenUtils

object BackdoorLogHelper {

    @JvmStatic
    fun addBackdoorLog(log: String) {
        if (!Config.isTestBuild()) {
            return
        }
        // Example: at 14:03:07, log "join" is stored as "14:03:07 join".
        BackdoorLogBuffer.logs += formatNowTime() + " " + log
    }

    @JvmStatic
    fun clearBackdoorLogs() {
        if (!Config.isTestBuild()) {
            return
        }
        BackdoorLogBuffer.logs.clear()
    }

    fun show(activity: Activity) {
        if (!Config.isTestBuild()) {
            return
        }

        val screenWidth = ScreenUtils.getScreenWidth()
        val root = LayoutInflater.from(activity).inflate(R.layout.live_backdoor_log, null)
        // The width is 70% of the screen, so a 1080-pixel-wide screen gives 756 pixels. The final
        // true makes the popup focusable.
        val popup = PopupWindow(root,
            (screenWidth * 0.7).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
        }
        val clickListener = DismissOnClickListener(popup)
        root.apply {
            findViewById<View>(R.id.live_backdoor_log_close)?.setOnClickListener(clickListener)
        }
        root.findViewById<RecyclerView>(R.id.live_backdoor_log_recycler_view).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = BackdoorLogAdapter()
            // This is the index of the newest entry, so the list opens at its end. With an empty
            // buffer the value is -1.
            scrollToPosition(BackdoorLogBuffer.logs.size - 1)
        }

        popup.showAtLocation(activity.window.decorView, Gravity.CENTER_VERTICAL, 0, 0)
    }

    private fun formatNowTime(): String {
        return TimeUtils.formatDate(TimeUtils.now(), "HH:mm:ss")
    }

    private class DismissOnClickListener(
        private val window: PopupWindow
    ) : View.OnClickListener {

        override fun onClick(it: View?) {
            dismissPopup()
        }

        private fun dismissPopup() {
            window.dismiss()
        }
    }
}
