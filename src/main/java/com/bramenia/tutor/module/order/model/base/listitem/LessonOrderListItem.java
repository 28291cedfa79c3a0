/*
 * Order-list entry for lesson orders: it adds a name, a list of per-lesson sub items and a
 * cancel-application flag to the common order fields. It uses them to choose the subject shown for
 * each row and the cancel status label. No field has a setter here, so values come only from
 * whatever fills these objects.
 */
package com.bramenia.tutor.module.order.model.base.listitem;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.module.order.OrderResources;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

@SuppressWarnings("unused")
public class LessonOrderListItem extends OrderListItem {
    private String name;
    private List<LessonOrderListSubItem> subItems;
    private boolean applyCancelInit;

    public String getName() {
        return name;
    }

    public List<LessonOrderListSubItem> getSubItems() {
        return subItems;
    }

    public boolean isApplyCancelInit() {
        return applyCancelInit;
    }

    /**
     * Returns a Subject built from the label of the lesson at itemPosition when getOrDefault
     * yields a sub item there, and otherwise falls back to the order-level subject; the lesson of
     * a found sub item must be non-null.
     */
    public IdName getSubject(final int itemPosition) {
        final LessonOrderListSubItem lessonOrderListSubItem = CollectionUtils.getOrDefault(subItems, itemPosition, null);
        return lessonOrderListSubItem != null
                ? new Subject(lessonOrderListSubItem.lesson.label)
                : super.getSubject();
    }

    /**
     * The base class always returns the refunded label; here, when applyCancelInit is true, a
     * cancel that has only been applied for is labelled as such instead.
     */
    @Override
    public int getCancelLabelRes() {
        return applyCancelInit
                ? OrderResources.string.tutor_order_lesson_status_apply_cancel
                : OrderResources.string.tutor_order_lesson_status_refunded;
    }

    /**
     * One lesson row inside a lesson order, holding its display names and the lesson it refers to.
     */
    public static class LessonOrderListSubItem extends BaseData {
        private String name;
        private String subName;
        private BasicLesson lesson;

        public String getName() {
            return name;
        }

        public String getSubName() {
            return subName;
        }

        /**
         * Reads lesson.category directly, so the lesson must be set before this is called.
         */
        public boolean isSystemic() {
            return (LessonCategory.systemic == lesson.category);
        }

        public BasicLesson getLesson() {
            return lesson;
        }

        /**
         * The lesson data carried by a sub item; the outer class reads label directly to build the
         * row subject.
         */
        public static class BasicLesson extends BaseData {
            private int id;
            private String name;
            private String label; // 科目类型
            private LessonCategory category;
            private List<DisplayLabel> displayLabels;

            public List<DisplayLabel> getDisplayLabels() {
                return displayLabels;
            }
        }
    }
}
