/*
 * Keeps LessonListAdapter's two-type layout but delegates every row view to the owning fragment's
 * getItemView, passing itself as the adapter.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 默认返回 {@link BaseListItem} 类型的 ListView 的 data adapter.
 */
class A2Closure extends LessonListAdapter {
    /**
     * Fragment that builds each row; set once in the constructor.
     */
    final LessonListBaseFragment fragment;

    A2Closure(LessonListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.fragment.getItemView(this, position, convertView, parent);
    }
}
