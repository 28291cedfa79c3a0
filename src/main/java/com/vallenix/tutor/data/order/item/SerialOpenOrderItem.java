/*
 * Wraps a Serial course inside a private SerialItem holder, so getSerial and getTeacher reach it
 * through one null check. Serial adds a SerialPrototype for episode counts and hours, a
 * SerialOption for grade and textbook names, and gift and repeat-time fields. The count and name
 * getters return 0 or an empty string when prototype or option is missing instead of throwing.
 */
package com.vallenix.tutor.data.order.item;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.data.common.TextbookSuite;
import com.vallenix.tutor.data.tutorial.SerialPrototype;

public class SerialOpenOrderItem extends OpenOrderItem {

    private SerialItem serialItem;

    public static class Serial extends BaseOrderCourse {

        private SerialPrototype prototype;
        private SerialOption option;

        private boolean withGift;
        private String repeatTime;

        public boolean isWithGift() {
            return withGift;
        }

        public SerialPrototype getPrototype() {
            return prototype;
        }

        public SerialOption getOption() {
            return option;
        }

        public int getEpisodeCount() {
            return prototype != null ? prototype.getEpisodeCount() : 0;
        }

        public int getHourPerEpisode() {
            return prototype != null ? prototype.getHourPerEpisode() : 0;
        }

        public String getRepeatTime() {
            return repeatTime;
        }

        public String getGradeName() {
            return option != null ? option.getGradeName() : "";
        }

        public String getTextBookName() {
            return option != null ? option.getTextBookName() : "";
        }

        /**
         * Returns an empty string when there is no teacher, but null when the teacher has no
         * subject.
         */
        public String getSubjectName() {
            return getTeacher() == null ? "" : (getTeacher().getSubject() == null ? null : getTeacher()
                    .getSubject().getName());
        }

    }

    private class SerialOption extends BaseData {
        private TextbookSuite textbookSuite;
        private IdName grade;

        public String getGradeName() {
            return grade != null ? grade.getName() : "";
        }

        public String getTextBookName() {
            return textbookSuite != null ? textbookSuite.getName() : "";
        }
    }

    private static class SerialItem extends BaseData {
        private Serial serial;
    }

    /**
     * Null when either the holder or its serial is absent, so callers must check.
     */
    public Serial getSerial() {
        return serialItem != null ? serialItem.serial : null;
    }

    @Override
    public Teacher getTeacher() {
        Serial serial = getSerial();
        // A present serial wins even if its teacher is null.
        if (serial != null) {
            return serial.getTeacher();
        }
        return super.getTeacher();
    }
}
