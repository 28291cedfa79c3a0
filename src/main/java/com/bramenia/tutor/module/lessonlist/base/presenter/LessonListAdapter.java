/*
 * Adapter base for lesson lists; it splits rows into two view types so ListView recycles group
 * rows apart from other rows.
 */
package com.bramenia.tutor.module.lessonlist.base.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.bramenia.tutor.infra.legacy.widget.ListDataAdapter;
import com.bramenia.tutor.model.common.lesson.BaseListItem;

/**
 * 课表页面的 data adapter 基类.
 * <br/>
 * 提供了 item type 的基础判断, 以及 item view 独立创建的支持.
 */
public class LessonListAdapter extends ListDataAdapter {
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, here 0 and 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        BaseListItem item = (BaseListItem) getItem(position);
        // Group items map to 0; null items and items whose isAsGroup() is false map to 1.
        return (item == null || !item.isAsGroup()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
}
