/*
 * Common fields for every order-list entry, plus a JSON deserializer that picks the concrete entry
 * class from the "productType" value. The deserializer maps that string through OrderProductType
 * to a list-item class and parses the whole element again into that class with GsonHelper. A
 * missing or null productType, or any throwable along the way, yields an UnknownOrderListItem
 * instead of an exception. Subclasses add their own fields and may override getCancelLabelRes.
 */
package com.bramenia.tutor.module.order.model.base.listitem;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.teacher.Teacher;
import com.bramenia.tutor.module.order.OrderResources;
import com.bramenia.tutor.module.order.model.base.OrderProductType;
import com.bramenia.tutor.module.order.model.base.PostOrderComplete;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 这个类是订单列表项中通用的数据
 * 此外还需要 {@link OrderProductType#getListItemClass() 根据productType映射到具体类型}
 */
@SuppressWarnings("unused")
public class OrderListItem extends BaseData {
    private int orderId;
    private long paidTime;
    /**
     * Kept as a raw string and mapped to OrderProductType on demand, both when choosing the entry
     * class and in isLessonLike.
     */
    private String productType;
    private int episodeId;
    private boolean refunded;
    private Teacher teacher;
    private boolean amended;
    private String status;
    private String originalPrice; // 原价
    private String paidFee;
    private IdName subject;
    private List<DisplayLabel> displayLabels;
    private String orderInfoUrl;
    private PostOrderComplete postOrderComplete;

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

    /**
     * True for both lesson and unlocker products; the string is mapped again on every call.
     */
    public boolean isLessonLike() {
        final OrderProductType productType = OrderProductType.from(getProductType());
        return productType == OrderProductType.lesson
                || productType == OrderProductType.unlocker;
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

    public String getOrderInfoUrl() {
        return orderInfoUrl;
    }

    public PostOrderComplete getPostOrderComplete() {
        return postOrderComplete;
    }

    /**
     * Default cancel label is "refunded"; LessonOrderListItem switches to the apply-cancel label
     * when its flag is set.
     */
    public int getCancelLabelRes() {
        return OrderResources.string.tutor_order_lesson_status_refunded;
    }

    /**
     * Raw JsonDeserializer whose deserialize hands straight to parseListItem, which returns the
     * typed OrderListItem.
     */
    public static class Deserializer implements JsonDeserializer {

        /**
         * @see OrderProductType#getListItemClass()
         */
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseListItem(json, typeOfT, context);
        }

        public OrderListItem parseListItem(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsJsonObject throws when the element is not an object, and that throw is
                // caught below, so such input also becomes an unknown item.
                JsonElement jsonElement = json.getAsJsonObject().get("productType");
                if (jsonElement == null || jsonElement.isJsonNull()) {
                    return new UnknownOrderListItem();
                } else {
                    final String s = jsonElement.getAsString(); // may exception
                    // The string picks the subclass, for example a lesson product type resolves to
                    // its own list-item class through getListItemClass.
                    final Class<? extends OrderListItem> itemClass = OrderProductType.from(s).getListItemClass();
                    // Parses the same element a second time, now into the concrete class, so that
                    // the subclass fields are filled.
                    return GsonHelper.fromJson5(json, itemClass);
                }
            } catch (Throwable ignore) {
                return new UnknownOrderListItem();
            }
        }
    }
}
