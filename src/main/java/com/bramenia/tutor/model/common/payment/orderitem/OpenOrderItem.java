/*
 * Base model for one item of an order, holding product, price, quantity and item identifiers. Its
 * nested Deserializer reads the "productType" field and asks OpenOrderItemType for the matching
 * subclass. It then parses the whole JSON object into that subclass, so callers get a
 * LessonOpenOrderItem, RechargeOrderItem and so on behind the base type. A missing or unreadable
 * type yields an empty UnkownOpenOrderItem rather than an error. BaseOrderCourse holds the teacher
 * and time span shared by course-like items.
 */
package com.bramenia.tutor.model.common.payment.orderitem;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.payment.TeacherInOrder;

import java.lang.reflect.Type;

import lombok.Getter;
import lombok.Setter;

public class OpenOrderItem extends BaseData {

    private int orderId;

    private int productId;

    private String productType;

    private String price;

    private int quantity;

    private int variantId;

    private int orderItemId;

    private String ikeyfrom;

    /**
     * Sets only product and quantity; every other field keeps its default.
     */
    public OpenOrderItem(int productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    public OpenOrderItem() {

    }

    public String getProductType() {
        return productType;
    }

    /**
     * Base items have no teacher; subclasses that carry one override this.
     */
    public TeacherInOrder getTeacher() {
        return null;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getProductId() {
        return productId;
    }

    public void setVariantId(final int variantId) {
        this.variantId = variantId;
    }

    public void setIkeyfrom(final String ikeyfrom) {
        this.ikeyfrom = ikeyfrom;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        return "OrderItemVO{" +
                "orderId='" + orderId + '\'' +
                ", productId='" + productId + '\'' +
                ", productType='" + productType + '\'' +
                ", price='" + price + '\'' +
                ", quantity='" + quantity + '\'' +
                '}';
    }

    protected static class BaseOrderCourse extends IdName {

        @Getter
        @Setter
        private TeacherInOrder teacher;
        @Getter
        @Setter
        private long startTime;
        @Getter
        @Setter
        private long endTime;
    }

    public static class Deserializer implements JsonDeserializer<OpenOrderItem> {
        @Override
        public OpenOrderItem deserialize(final JsonElement json, final Type typeOfT,
                                         final JsonDeserializationContext context) throws JsonParseException {
            return parseOrderItem(json, typeOfT, context);
        }

        public OpenOrderItem parseOrderItem(final JsonElement json, final Type typeOfT,
                                            final JsonDeserializationContext context) throws JsonParseException {
            try {
                // Assumes json is an object; for an array or primitive, getAsJsonObject throws,
                // and the catch below turns that into an unknown item.
                JsonElement typeElement = json.getAsJsonObject().get("productType");
                if (typeElement == null || typeElement.isJsonNull()) {
                    return new UnkownOpenOrderItem();
                }
                // An unrecognized string maps to UNKNOWN, whose class is UnkownOpenOrderItem, so
                // parsing still succeeds with only the base fields.
                final OpenOrderItemType openOrderItemType = OpenOrderItemType.from(typeElement.getAsString());
                return GsonHelper.fromJson5(json, openOrderItemType.getItemClass());
            } catch (Throwable e) {
                return new UnkownOpenOrderItem();
            }
        }
    }
}
