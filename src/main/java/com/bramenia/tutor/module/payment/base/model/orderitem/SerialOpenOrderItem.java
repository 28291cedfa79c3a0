/*
 * Open order item for a serial course, with the serial kept inside a private wrapper. The teacher
 * shown for the order comes from the serial when one is present and otherwise from OpenOrderItem.
 * Serial reads its episode figures from its prototype and its grade and textbook names from its
 * option, falling back to 0 or an empty string when those parts are absent.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.vallenix.tutor.data.common.TextbookSuite;
import com.bramenia.tutor.model.common.payment.TeacherInOrder;
import com.bramenia.tutor.module.payment.base.model.orderitem.oneonone.SerialPrototype;

public class SerialOpenOrderItem extends OpenOrderItem
{

    private SerialItem serialItem;

    public Serial getSerial()
    {
        // Null when either the wrapper or the serial inside it is missing, and getTeacher then
        // falls back to the parent class.
        return serialItem != null ? serialItem.serial : null;
    }

    @Override
    public TeacherInOrder getTeacher()
    {
        Serial serial = getSerial();
        return serial != null ? serial.getTeacher() : super.getTeacher();
    }

    private static class SerialItem extends BaseData
    {
        private Serial serial;
    }

    public static class Serial extends BaseOrderCourse
    {
        private boolean withGift;
        private SerialPrototype prototype;
        private SerialOption option;

        private String repeatTime;

        public boolean isWithGift()
        {
            return withGift;
        }

        public SerialPrototype getPrototype()
        {
            return prototype;
        }

        public SerialOption getOption()
        {
            return option;
        }

        public int getEpisodeCount()
        {
            // A missing prototype gives 0 here and in getHourPerEpisode, so a product of the two
            // stays 0 instead of failing.
            return prototype != null ? prototype.getEpisodeCount() : 0;
        }

        public int getHourPerEpisode()
        {
            return prototype != null ? prototype.getHourPerEpisode() : 0;
        }

        public String getRepeatTime()
        {
            return this.repeatTime;
        }

        public String getGradeName()
        {
            return option != null ? option.getGradeName() : "";
        }

        public String getTextBookName()
        {
            return option != null ? option.getTextBookName() : "";
        }

        public String getSubjectName()
        {
            // A missing teacher gives an empty string, but a teacher without a subject gives null,
            // so callers have to handle both results.
            if (getTeacher() == null)
            {
                return "";
            }
            return getTeacher().getSubject() == null ? null : getTeacher().getSubject().getName();
        }

    }

    private class SerialOption extends BaseData
    {
        private IdName grade;
        private TextbookSuite textbookSuite;

        public String getGradeName()
        {
            return grade != null ? grade.getName() : "";
        }

        public String getTextBookName()
        {
            return textbookSuite != null ? textbookSuite.getName() : "";
        }
    }

}
