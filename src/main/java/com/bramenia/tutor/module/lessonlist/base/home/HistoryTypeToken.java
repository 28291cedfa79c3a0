/*
 * Gives Gson the generic type List<String> so loadHistory can parse the saved history JSON.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class HistoryTypeToken extends TypeToken<List<String>> {
    final LessonSearchFragment fragment;

    HistoryTypeToken(LessonSearchFragment fragment) {
        this.fragment = fragment;
    }
}
