/*
 * Extends an order list entry for lesson orders with named sub-items, each wrapping a basic lesson
 * with a category, label and display labels. The subject for a given sub-item index comes from
 * that sub-item's lesson label, falling back to the order's own subject. A set applyCancelInit
 * flag switches the cancel label.
 */
package com.bramenia.tutor.module.order.base.model.listitem;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.module.order.base.R;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

/**
 * 课程类订单列表 item
 */
public class LessonOrderListItem extends OrderListItem
{
    private List<LessonOrderListSubItem> subItems;
    private String name;
    private boolean applyCancelInit;

    public String getName()
    {
        return name;
    }

    public List<LessonOrderListSubItem> getSubItems()
    {
        return subItems;
    }

    public boolean isApplyCancelInit()
    {
        return applyCancelInit;
    }

    public static class LessonOrderListSubItem extends BaseData
    {
        private BasicLesson lesson;
        private String name;
        private String subName;

        public String getName()
        {
            return name;
        }

        public String getSubName()
        {
            return subName;
        }

        /**
         * A null lesson category compares unequal to systemic and gives false.
         */
        public boolean isSystemic()
        {
            return LessonCategory.systemic == lesson.category;
        }

        public BasicLesson getLesson()
        {
            return lesson;
        }

        public static class BasicLesson extends BaseData
        {
            private int id;
            private String name;
            private String label;
            private LessonCategory category;
            private List<DisplayLabel> displayLabels;

            public List<DisplayLabel> getDisplayLabels()
            {
                return displayLabels;
            }
        }
    }

    public IdName getSubject(int epIdx)
    {
        // The default passed is null, so a missing entry at epIdx leads to the fallback branch
        // below.
        LessonOrderListSubItem subItem = CollectionUtils.getOrDefault(subItems, epIdx, null);
        if (subItem != null)
        {
            // Wraps the lesson's label string in a new Subject rather than reusing a stored one.
            return new Subject(subItem.lesson.label);
        }
        else
        {
            return super.getSubject();
        }
    }

    @Override
    public int getCancelLabelRes()
    {
        // When applyCancelInit is set, the apply-cancel string replaces the base class's refunded
        // string.
        if (applyCancelInit)
        {
            return R.string.tutor_order_lesson_status_apply_cancel;
        }
        return super.getCancelLabelRes();
    }
}
