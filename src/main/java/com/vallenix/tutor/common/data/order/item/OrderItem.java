/*
 * Base order line with id, paid fee, teacher, sale status, product and original price. The nested
 * deserializer reads product.type, uses OrderProductType to pick the subclass, and parses the
 * whole element into it. A missing product or any exception yields an UnknownOrderItem, so a bad
 * entry does not abort parsing of the whole list.
 */
package com.vallenix.tutor.common.data.order.item;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.Teacher;
import com.vallenix.tutor.common.data.order.EpisodeSaleStatus;
import com.vallenix.tutor.common.data.order.OrderProductType;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.data.order.Product;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class OrderItem extends BaseData {

    public static final class OrderItemDeserializer implements JsonDeserializer<OrderItem> {

        @Override
        public final OrderItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseItem(json);
        }

        /**
         * For example, {"product":{"type":"serial"},...} is parsed as a SerialOrderItem, and an
         * unrecognised type is parsed as UnknownOrderItem through the unknown constant.
         */
        private static OrderItem parseItem(JsonElement jsonElement) {
            try {
                OrderItem modelClass = null;
                {
                    final JsonElement productElem = jsonElement.getAsJsonObject().get("product");
                    // Covers both an absent "product" key and an explicit JSON null.
                    if (productElem == null || productElem.isJsonNull()) {
                        return new UnknownOrderItem();
                    }
                    final JsonObject productObj = productElem.getAsJsonObject();
                    // A missing "type" key or a non-object element throws here, and the catch
                    // below turns that into an UnknownOrderItem.
                    final String type = productObj.get("type").getAsString();
                    final Class<? extends OrderItem> clazz = OrderProductType.from(type).getItemClass();
                    modelClass = JsonHelper.fromJson(jsonElement, clazz);
                }

                return modelClass;
            } catch (Throwable e) {
                return new UnknownOrderItem();
            }
        }
    }

    private int id;
    private double paidFee;
    private Teacher teacher; // 老师信息
    private EpisodeSaleStatus status; //订单状态：appointed(正常销售状态)，refunded(退款)，amended(换场)
    private Product product;
    private String originalPrice; // 原价

    public int getId() {
        return id;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public EpisodeSaleStatus getStatus() {
        return status;
    }

    public void setStatus(EpisodeSaleStatus status) {
        this.status = status;
    }

    public double getPaidFee() {
        return paidFee;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setPaidFee(double paidFee) {
        this.paidFee = paidFee;
    }

    /**
     * A null status counts as not refunded.
     */
    public boolean isRefunded() {
        return EpisodeSaleStatus.refunded == status;
    }
}
