/*
 * Offers one static Uri builder that Java code can call as well.
 */
package com.bramenia.android.mediator.scheme

import android.net.Uri

import com.bramenia.android.common.helper2.toNativeUri
import com.bramenia.android.common.helper2.toNativeUrl

/**
 * 跳转到课首页面的 Schema 构建
 * */
object LessonHomeLinks {

    @JvmStatic
    @JvmOverloads
    fun buildDetailUri(lessonId: Int, episodeId: Int = 0): Uri {
        // With lessonId 12 and the default episodeId, the appended query is
        // ?lessonId=12&episodeId=0.
        return "tutor/lessonHome/detail".toNativeUrl().plus("?lessonId=$lessonId&episodeId=$episodeId").toNativeUri()
    }
}
