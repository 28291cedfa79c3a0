/*
 * Shared action that shows the fetch-data-failed toast string; StorageCheckCallback passes it as
 * the failure branch.
 */
package com.bramenia.tutor.module.lessonhome.agenda

import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources

object FetchFailedToast : () -> Unit {
    override fun invoke() {
        ToastUtils.show(LessonHomeResources.StringRes.tutor_lesson_home_fetch_data_failed)
    }
}
