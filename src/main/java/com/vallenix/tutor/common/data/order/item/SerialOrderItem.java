/*
 * Order item for serial products: SerialItem pairs the Serial with the time range it inherits from
 * TimeRangeData.
 */
package com.vallenix.tutor.common.data.order.item;

import com.vallenix.tutor.common.data.TimeRangeData;
import com.vallenix.tutor.data.tutorial.Serial;

public class SerialOrderItem extends OrderItem {

    private SerialItem serialItem;

    public static class SerialItem extends TimeRangeData {

        private Serial serial;

        public Serial getSerial() {
            return serial;
        }
    }

    public SerialItem getSerialItem() {
        return serialItem;
    }

    public void setSerialItem(SerialItem serialItem) {
        this.serialItem = serialItem;
    }
}
