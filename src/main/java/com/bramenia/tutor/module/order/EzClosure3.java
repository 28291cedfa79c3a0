/*
 * Empty-state provider for the fragment's lesson list page, returning the prompt text and the
 * drawable id shown in the list's empty state.
 */
package com.bramenia.tutor.module.order;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

class EzClosure3 extends ListPageFragment<LessonListItem>.EmptyState {

    final TransferableLessonListFragment fragment;

    EzClosure3(TransferableLessonListFragment transferableLessonListFragment) {
        // EmptyState is an inner class, so the qualified super call binds this object to the given
        // fragment instance.
        transferableLessonListFragment.super();
        this.fragment = transferableLessonListFragment;
    }

    @Override
    protected String getEmptyText() {
        return ResourceUtils.getString(R.string.tutor_transferable_lessons_empty_prompt);
    }

    @Override
    protected int getEmptyImage() {
        return R.drawable.tutor_icon_no_available_lesson;
    }
}
