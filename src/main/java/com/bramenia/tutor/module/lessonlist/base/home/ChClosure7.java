/*
 * Subclasses Gson's TypeToken so the List<BaseListItem> type argument stays readable at runtime
 * for deserializing, and keeps a reference to the presenter.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.model.common.lesson.BaseListItem;

import java.util.List;

class ChClosure7 extends TypeToken<List<BaseListItem>> {
    final ChannelLessonPresenter presenter;

    ChClosure7(ChannelLessonPresenter presenter) {
        this.presenter = presenter;
    }
}
