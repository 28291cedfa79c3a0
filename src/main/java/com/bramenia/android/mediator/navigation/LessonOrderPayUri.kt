/*
 * Holds one native Uri, built once from the lesson order pay path.
 */
package com.bramenia.android.mediator.navigation

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri

object LessonOrderPayUri {
    @JvmStatic
    val payUri: Uri = "tutor/user/lessonOrder/pay".toNativeUri()
}
