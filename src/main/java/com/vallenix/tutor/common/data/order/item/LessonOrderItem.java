/*
 * Order item for products of type "lesson". It holds a lesson summary with times, a gift flag, a
 * repeat time and a sub-name, along with its own gift flag and the express deliveries for the
 * order.
 */
package com.vallenix.tutor.common.data.order.item;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.order.stuff.Express;

import java.util.List;

public class LessonOrderItem extends OrderItem {

    public class Lesson extends IdName {

        private long startTime;
        private long endTime;
        private boolean withGift;
        private String repeatTime;
        private String subName;

        public String getRepeatTime() {
            return repeatTime;
        }

        public String getSubName() {
            return subName;
        }
    }

    private Lesson lesson;
    private boolean withGift;
    private List<Express> expresses;

    public Lesson getLesson() {
        return lesson;
    }

    public boolean isWithGift() {
        return withGift;
    }

    public List<Express> getExpresses() {
        return expresses;
    }
}
