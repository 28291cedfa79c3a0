/*
 * Waits one second on the main thread, then shows a toast asking the user to raise the volume if
 * stream 0 reads zero.
 */
package com.vallenix.tutor.live.helper

import android.os.Handler
import android.os.Looper
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.util.VolumeUtils

object LowVolumeChecker {

    /**
     * Created on first use and bound to the main looper, so the delayed check and its toast run on
     * the UI thread.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun postVolumeCheck() {
        handler.postDelayed({
            if (VolumeUtils.getInstance().getStreamVolume(0) == 0) {
                // 音量为 0 时提示用户调大音量
                ToastUtils.toast("当前声音过小，请调大手机音量")
            }
        }, 1000)
    }
}
