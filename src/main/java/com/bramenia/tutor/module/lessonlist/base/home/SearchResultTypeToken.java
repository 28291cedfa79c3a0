/*
 * Supplies the generic type List<LessonListItem> that parseSearchResults passes to GsonHelper when
 * turning the response list into lesson items.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

import java.util.List;

class SearchResultTypeToken extends TypeToken<List<LessonListItem>> {
    final LessonSearchFragment fragment;

    SearchResultTypeToken(LessonSearchFragment fragment) {
        this.fragment = fragment;
    }
}
