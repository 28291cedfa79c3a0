/*
 * Empty state for the lesson list, supplying the "no available lesson" text and image from
 * LessonListResources in place of the inherited ones.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.module.lessonlist.LessonListResources;

    // 列表为空状态处理.
class A2Closure2 extends ListPageFragment<BaseListItem>.EmptyState {
    final LessonListBaseFragment fragment;

    A2Closure2(LessonListBaseFragment fragment) {
        // EmptyState is an inner class of ListPageFragment and needs an enclosing instance;
        // fragment.super() binds the given fragment as that instance before the field is stored.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    protected String getEmptyText() {
        // Resolved through ResourceUtils on each call, not cached.
        return ResourceUtils.getString(LessonListResources.string.tutor_no_available_lesson);
    }

    @Override
    protected int getEmptyImage() {
        return LessonListResources.drawable.tutor_icon_no_available_lesson;
    }
}
