/*
 * Parses a JSON response element into lesson items for the base list presenter.
 */
package com.bramenia.tutor.module.order

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.bramenia.tutor.infra.api.helper.JsonHelper
import com.bramenia.tutor.model.common.lesson.LessonListItem

internal object LessonListParser : BaseListPresenter.ElementParser<LessonListItem> {
    override fun parse(element: JsonElement): List<LessonListItem> {
        // The anonymous TypeToken subclass keeps the generic List element type at runtime.
        return JsonHelper.parseListField(element, object : TypeToken<List<LessonListItem>>() {}.type)
    }
}
