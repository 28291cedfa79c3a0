/*
 * Turns an API response into a list of LessonChannel objects for DataHandler, delegating to
 * JsonHelper.parseList with a Gson TypeToken so the element type survives erasure and each JSON
 * item maps to a LessonChannel.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel

object LessonChannelListParser :
    DataHandler.DataParser<List<LessonChannel>> {
    override fun parse(response: ApiResponse): List<LessonChannel> {
        return JsonHelper.parseList(response, object : TypeToken<List<LessonChannel?>?>() {}.type)
    }

}
