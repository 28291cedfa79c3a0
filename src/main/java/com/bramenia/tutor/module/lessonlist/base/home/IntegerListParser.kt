/*
 * Parses an API response into a list of integers by handing JsonHelper.parseList a Gson type
 * token, whose anonymous subclass keeps the generic List<Int?> type at runtime.
 */
package com.bramenia.tutor.module.lessonlist.base.home

import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.DataHandler
import com.bramenia.tutor.infra.api.helper.JsonHelper

object IntegerListParser : DataHandler.DataParser<List<Int>> {
    override fun parse(response: ApiResponse): List<Int> {
        return JsonHelper.parseList(response, object : TypeToken<List<Int?>?>() {}.type)
    }

}
