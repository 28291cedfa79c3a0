/*
 * Turns an ApiResponse into a list of KeynotePage for LessonEpisodePresenterClosure9, which
 * creates this converter.
 */
package com.bramenia.tutor.module.lessonepisode

import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.CallbackWrapper
import com.bramenia.tutor.infra.api.helper.ResponseParser
import com.bramenia.tutor.module.lessonepisode.model.KeynotePage

internal class KeynotePageConverter(private val callback: LessonEpisodePresenterClosure9) : CallbackWrapper.Converter<List<KeynotePage>> {
    override fun convert(response: ApiResponse): List<KeynotePage> {
        // KeynotePageListType keeps the generic element type for ResponseParser; the final cast to
        // List<KeynotePage> is unchecked.
        @Suppress("unchecked_cast")
        return ResponseParser.parse<List<KeynotePage>>(response, KeynotePageListType(this).type) as List<KeynotePage>
    }
}
