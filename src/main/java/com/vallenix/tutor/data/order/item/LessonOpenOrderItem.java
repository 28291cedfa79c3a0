/*
 * Adds a Lesson, a BaseOrderCourse with subName and withGift, to an OpenOrderItem, and answers
 * getTeacher from that lesson when one is set.
 */
package com.vallenix.tutor.data.order.item;

public class LessonOpenOrderItem extends OpenOrderItem {

    private Lesson lesson;

    public Lesson getLesson() {
        return lesson;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
    }

    @Override
    public Teacher getTeacher() {
        // A set lesson wins even if its teacher is null.
        if (lesson != null) {
            return lesson.getTeacher();
        }
        return super.getTeacher();
    }

    public static class Lesson extends BaseOrderCourse {

        private String subName;
        private boolean withGift;


        public String getSubName() {
            return subName;
        }

        public boolean isWithGift() {
            return withGift;
        }

    }
}
