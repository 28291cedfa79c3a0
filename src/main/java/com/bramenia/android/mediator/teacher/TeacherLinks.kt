/*
 * Builds the teacher-detail link from a teacher id, both as a String via toNativeUrl and as a Uri.
 */
package com.bramenia.android.mediator.teacher

import android.net.Uri
import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.helper2.toNativeUrl

object TeacherLinks {
    @JvmStatic
    fun teacherDetailPath(teacherId: Int): String {
        return "tutor/teacher/detail?teacherId=${teacherId}".toNativeUrl()
    }

    @JvmStatic
    fun teacherDetailUri(teacherId: Int): Uri {
        // Reuses teacherDetailPath, so both forms come from one string; id 7 gives
        // tutor/teacher/detail?teacherId=7, passed through toNativeUrl and then toNativeUri.
        return teacherDetailPath(teacherId).toNativeUri()
    }
}
