/*
 * Order item that carries lesson details. Its teacher comes from the attached lesson when there is
 * one, otherwise from the base item. The nested Lesson adds a phase, a subject name and a gift
 * flag to the shared course data.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem;

import com.bramenia.tutor.model.common.payment.TeacherInOrder;

/**
 * 订单课程
 *
 */
public class LessonOpenOrderItem extends OpenOrderItem {
    private Lesson lesson;

    public Lesson getLesson() {
        return lesson;
    }

    @Override
    public TeacherInOrder getTeacher() {
        // When a lesson is present, its teacher is returned as is, even if null; the base item's
        // teacher is used only when the lesson itself is null.
        if (lesson != null) {
            return lesson.getTeacher();
        }
        return super.getTeacher();
    }

    /**
     * 课程信息
     *
     */
    public static class Lesson extends BaseOrderCourse {
        /** 学段 */
        private String phase;

        /** 课程科目名称 */
        private String subName;
        /** 是否包含赠课 */
        private boolean withGift;

        public String getSubName() {
            return subName;
        }

        public boolean isWithGift() {
            return withGift;
        }

        public String getPhase() {
            return phase;
        }
    }
}
