/*
 * Models an open-order line with its product, price and quantity, and picks its concrete subclass
 * while parsing. JsonAdapter reads the item's productType string, asks OpenOrderItemType for the
 * class that matches, and lets Gson's context build that class, so one JSON list yields items of
 * mixed types.
 */
package com.vallenix.tutor.data.order.item;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.vallenix.tutor.common.data.BaseData;

import java.lang.reflect.Type;

/**
 * One item of an open order: the product bought, its price and quantity. The subclasses
 * (OpenOrderItemType) carry the product itself and its teacher.
 */
public class OpenOrderItem extends BaseData {
    private int orderId;
    private int orderItemId;
    private int productId;
    private String productType;
    /**
     * The price is kept as the server's text, not as a number.
     */
    private String price;
    private int quantity;
    private int variantId;

    public OpenOrderItem() {
    }

    /**
     * Builds an item with only product and quantity set; the order and item ids stay 0.
     */
    public OpenOrderItem(int productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getOrderItemId() {
        return orderItemId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getVariantId() {
        return variantId;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    /**
     * Base items carry no teacher; the items that hold a course return its teacher.
     */
    public Teacher getTeacher() {
        return null;
    }

    /**
     * Builds the item class that OpenOrderItemType names for the item's "productType"; an unknown
     * or missing type gives UnkownOpenOrderItem. Registered with JsonHelper at start.
     */
    public static class JsonAdapter implements JsonDeserializer<OpenOrderItem> {
        @Override
        public OpenOrderItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // A JSON null or a value that is not an object yields a null item instead of an
            // exception.
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonElement type = object.get("productType");
            // A productType that is absent, JSON null, an object or an array gives a null name.
            String typeName = type != null && type.isJsonPrimitive() ? type.getAsString() : null;
            // registerTypeAdapter binds only the exact OpenOrderItem type, so deserializing as the
            // chosen subclass uses Gson's reflection and does not call this adapter again.
            return context.deserialize(json, OpenOrderItemType.from(typeName).getItemClass());
        }
    }
}
