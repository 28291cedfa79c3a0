/*
 * Order item for a lesson purchase, whose teacher comes from the nested lesson when one is
 * present.
 */
package com.bramenia.tutor.model.common.payment.orderitem;

import com.bramenia.tutor.model.common.payment.TeacherInOrder;

import lombok.Getter;

@Getter
public class LessonOpenOrderItem extends OpenOrderItem {
    private Lesson lesson;

    /**
     * Falls back to the base result, which is null, when no lesson was parsed.
     */
    @Override
    public TeacherInOrder getTeacher() {
        return lesson != null ? lesson.getTeacher() : super.getTeacher();
    }

    @Getter
    public static class Lesson extends OpenOrderItem.BaseOrderCourse {
        private String subName;
        private boolean withGift;
        private String phase;
    }
}
