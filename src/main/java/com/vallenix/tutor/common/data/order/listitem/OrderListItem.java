/*
 * Holds the fields shared by every order-list entry: order and episode ids, product type, refund
 * and amend flags, teacher, status, prices, subject, display labels and paid time. It also holds a
 * Gson deserializer that picks the concrete subclass. The deserializer reads productType from the
 * JSON object, maps it through OrderProductType.from to a list-item class, and parses the whole
 * element into that class with JsonHelper. A missing or JSON-null productType, or any Throwable
 * raised along the way, yields an UnknownOrderListItem instead, so parse never throws.
 */
package com.vallenix.tutor.common.data.order.listitem;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.data.order.OrderProductType;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 订单列表item
 */
public class OrderListItem extends BaseData {
    private int orderId;
    private int episodeId;
    private String productType;
    private boolean refunded;
    private boolean amended;
    private Teacher teacher;
    private String status;
    private String originalPrice;
    private String paidFee;
    private IdName subject;
    private List<DisplayLabel> displayLabels;
    private long paidTime;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public String getProductType() {
        return productType;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public boolean isRefunded() {
        return refunded;
    }

    public boolean isAmended() {
        return amended;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPaidFee() {
        return paidFee;
    }

    public IdName getSubject() {
        return subject;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    public static final class OrderListItemDeserializer implements JsonDeserializer<OrderListItem> {
        @Override
        public OrderListItem deserialize(
                JsonElement jsonElem, Type type,
                JsonDeserializationContext jsonDeserializationContext) {
            return parse(jsonElem);
        }

        /**
         * getAsJsonObject throws when the element is not an object, and that falls into the catch
         * like any other failure; a JSON array entry, for example, becomes an
         * UnknownOrderListItem.
         */
        private static OrderListItem parse(final JsonElement json) {
            OrderListItem orderListItem;
            try {
                JsonElement productType = json.getAsJsonObject().get("productType");
                // The whole element, productType included, is handed to JsonHelper, so the chosen
                // subclass also fills every inherited field.
                orderListItem = productType != null && !productType.isJsonNull()
                        ? JsonHelper.fromJson(json, OrderProductType.from(productType.getAsString()).getListItemClass())
                        : new UnknownOrderListItem();
            } catch (Throwable t) {
                // Catching Throwable rather than Exception means an Error from class lookup or
                // reflection also degrades to the unknown item.
                orderListItem = new UnknownOrderListItem();
            }
            return orderListItem;
        }
    }
}
