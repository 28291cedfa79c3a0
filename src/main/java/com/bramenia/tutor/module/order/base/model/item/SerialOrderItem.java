/*
 * Order item carrying a serial course; the nested SerialItem pairs a time range, inherited from
 * TimeRangeData, with the Serial it describes.
 */
package com.bramenia.tutor.module.order.base.model.item;

import com.vallenix.tutor.common.model.TimeRangeData;
import com.bramenia.tutor.module.order.base.model.oneonone.Serial;

public class SerialOrderItem extends OrderItem
{
    private SerialItem serialItem;

    public SerialItem getSerialItem()
    {
        return this.serialItem;
    }

    public void setSerialItem(SerialItem serialItem)
    {
        this.serialItem = serialItem;
    }


    /**
     * Only the serial has its own getter here; the time range is read through the parent class.
     */
    public static class SerialItem extends TimeRangeData
    {
        private Serial serial;

        public Serial getSerial()
        {
            return this.serial;
        }
    }
}
