/*
 * Copies a WeChat id to the clipboard, then tries to open the WeChat launcher activity.
 */
package com.bramenia.tutor.module.lessonhome.helper

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.bramenia.android.common.helper2.copyToClipboard
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

fun launchWeChat(context: Context,
                 weChatId: String,
                 function: ((succeed: Boolean) -> Unit)?) {
    // The copy happens before the launch attempt, so the id stays on the clipboard even when
    // launching fails.
    copyToClipboard(context, weChatId)
    try {
        val name = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context that
        // is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.component = name
        context.startActivity(intent)
        // true means only that startActivity returned without throwing.
        function?.invoke(true)
    } catch (e: ActivityNotFoundException) {
        ToastUtils.showToast(LessonHomeResources.string.tutor_wx_not_installed)
        function?.invoke(false)
    } catch (e: IllegalArgumentException) {
        ToastUtils.showToast(LessonHomeResources.string.tutor_lesson_launch_wx_failed)
        function?.invoke(false)
    }
}
