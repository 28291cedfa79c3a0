/*
 * Models a lesson order in the order list: a named order that holds sub-items, each with a name, a
 * sub-name and a basic lesson record carrying a category, a label and display labels.
 * getSubject(index) builds a Subject from the lesson label of the sub-item at that index. When
 * there is no such sub-item, it falls back to the order-level subject that the parent class holds.
 */
package com.vallenix.tutor.common.data.order.listitem;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.course.lesson.LessonCategory;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;

public class LessonOrderListItem extends OrderListItem {

    private String name;
    private List<LessonOrderListSubItem> subItems;

    public String getName() {
        return name;
    }

    public List<LessonOrderListSubItem> getSubItems() {
        return subItems;
    }

    public IdName getSubject(int index) {
        // Null is passed as the default, so a miss yields null and control goes to the parent's
        // subject instead of a label-built Subject.
        LessonOrderListSubItem item = CollectionUtils.getOrDefault(subItems, index, null);
        return item != null ? new Subject(item.lesson.label) : super.getSubject();
    }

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
         * Enum constants compare by reference; this reads lesson.category, so lesson must be set
         * for the call to succeed.
         */
        public boolean isSystemic() {
            return LessonCategory.systemic == lesson.category;
        }

        public BasicLesson getLesson() {
            return lesson;
        }

        public static class BasicLesson extends BaseData {
            private int id;
            private String name;
            private String label;
            private LessonCategory category;
            private List<DisplayLabel> displayLabels;

            public List<DisplayLabel> getDisplayLabels() {
                return displayLabels;
            }
        }
    }
}
