/*
 * Holds an opened order and derives views of it from its item list. The teacher, lesson, serial
 * and tutorial-teacher lookups read only the first item and check its runtime subtype. They return
 * null or blank values when the list is null, empty or starts with a different item type.
 * getCourseHours and the lesson-item helpers instead walk the whole list, and
 * isLessonItemsWithGift builds on getLessonOrderItems.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Teacher;
import com.zensazo.android.common.util.CollectionUtils;
import com.vallenix.tutor.data.order.item.LessonOpenOrderItem;
import com.vallenix.tutor.data.order.item.OpenOrderItem;
import com.vallenix.tutor.data.order.item.SerialOpenOrderItem;
import com.vallenix.tutor.data.order.item.TutorialOpenOrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * open order object which has no begin and end time.
 */
public class OpenOrder extends BaseData {
    public int id;
    public int userId;
    public String status;
    @Deprecated
    private String price;
    @Deprecated
    private String realPrice;
    public List<OpenOrderItem> items;
    public boolean delivered;
    public long createdTime;
    public long paidTime;
    public long updatedTime;
    public long expiredTime;

    private String keyfrom;

    public void setKeyFrom(String keyFrom) {this.keyfrom = keyFrom;}

    /**
     * Always returns a new Teacher. With no items its fields keep their defaults; when the first
     * item has no teacher, the id is 0, the names are empty and the subject is null.
     */
    public Teacher getTeacher() {
        Teacher teacher = new Teacher();
        if (items != null && !items.isEmpty()) {
            com.vallenix.tutor.data.order.item.Teacher obj = items.get(0).getTeacher();
            teacher.id = obj != null ? obj.getId() : 0;
            teacher.nickname = obj != null ? obj.getNickname() : "";
            teacher.avatar = obj != null ? obj.getAvatar() : "";
            teacher.subject = obj != null ? obj.getSubject() : null;
        }
        return teacher;
    }

    /**
     * Sums item quantities, so items of 2 and 3 give 5; a null list gives 0.
     */
    public int getCourseHours() {
        int sum = 0;
        if (items != null) {
            for (OpenOrderItem item : items) {
                sum += item.getQuantity();
            }
        }
        return sum;
    }

    /**
     * Returns null unless the first item is a LessonOpenOrderItem; later items are ignored.
     */
    public LessonOpenOrderItem.Lesson getLesson() {
        return getOrderLesson();
    }

    /**
     * Returns null unless the first item is a SerialOpenOrderItem.
     */
    public SerialOpenOrderItem.Serial getSerial() {
        return getOrderSerial();
    }

    private LessonOpenOrderItem.Lesson getOrderLesson() {
        LessonOpenOrderItem.Lesson lesson = null;
        if (items != null && !items.isEmpty()) {
            OpenOrderItem openOrderItem = items.get(0);
            lesson = !(openOrderItem instanceof LessonOpenOrderItem) ? null :
                    ((LessonOpenOrderItem) openOrderItem).getLesson();
        }
        return lesson;
    }

    private SerialOpenOrderItem.Serial getOrderSerial() {
        SerialOpenOrderItem.Serial serial = null;
        if (items != null && !items.isEmpty()) {
            OpenOrderItem openOrderItem = items.get(0);
            serial = !(openOrderItem instanceof SerialOpenOrderItem) ? null :
                    ((SerialOpenOrderItem) openOrderItem).getSerial();
        }
        return serial;
    }

    /**
     * Returns null unless the first item is a TutorialOpenOrderItem with a tutorial; the teacher
     * then comes from that tutorial.
     */
    public com.vallenix.tutor.data.order.item.Teacher getTutorialTeacher() {
        com.vallenix.tutor.data.order.item.Teacher teacher = null;
        if (items != null && !items.isEmpty()) {
            OpenOrderItem openOrderItem = items.get(0);
            if (openOrderItem instanceof TutorialOpenOrderItem) {
                TutorialOpenOrderItem.Tutorial tutorial = ((TutorialOpenOrderItem) openOrderItem).getTutorial();
                teacher = null == tutorial ? null : tutorial.getTeacher();
            }
        }
        return teacher;
    }

    /**
     * Keeps list order. Returns null, not an empty list, when items is empty, but returns an empty
     * list when items exist and none of them are lesson items.
     */
    public List<LessonOpenOrderItem> getLessonOrderItems() {
        List<LessonOpenOrderItem> lessonOrderItems = null;
        if (!CollectionUtils.isEmpty(items)) {
            lessonOrderItems = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                OpenOrderItem item = items.get(i);
                if (item instanceof LessonOpenOrderItem) {
                    lessonOrderItems.add((LessonOpenOrderItem) item);
                }
            }
        }
        return lessonOrderItems;
    }

    /**
     * Stops at the first lesson item whose lesson reports a gift, skipping null items and items
     * without a lesson.
     */
    public boolean isLessonItemsWithGift() {
        boolean withGift = false;
        List<LessonOpenOrderItem> lessonOrderItems = getLessonOrderItems();
        if (!CollectionUtils.isEmpty(lessonOrderItems)) {
            for (LessonOpenOrderItem item : lessonOrderItems) {
                if (item != null && item.getLesson() != null && item.getLesson().isWithGift()) {
                    withGift = true;
                    break;
                }
            }
        }
        return withGift;
    }
}
