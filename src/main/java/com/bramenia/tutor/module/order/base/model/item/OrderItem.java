/*
 * Models one item of an order and chooses, when Gson parses it, which subclass the item becomes.
 * The nested deserializer reads the product's type and maps it through OrderProductType to an item
 * class. It then re-parses the same JSON into that class with GsonHelper. A missing product or any
 * failure along that route produces an UnknownOrderItem, so callers receive an object instead of
 * an exception.
 */
package com.bramenia.tutor.module.order.base.model.item;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.product.Product;
import com.bramenia.tutor.model.common.teacher.Teacher;
import com.bramenia.tutor.module.order.base.model.OrderProductType;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;

import java.lang.reflect.Type;

/**
 * 订单项
 */
public class OrderItem extends BaseData
{
    private int id;
    /** 原价 */
    private String originalPrice;
    /** 实付 */
    private double paidFee;
    /** 状态 */
    private EpisodeSaleStatus status;
    /** 商品 */
    private Product product;
    /** 老师 */
    private Teacher teacher;
    /** 是否可邮寄 */
    private ExpressAvailability expressAvailability;

    public int getId()
    {
        return id;
    }

    public Product getProduct()
    {
        return product;
    }

    public Teacher getTeacher()
    {
        return teacher;
    }

    public EpisodeSaleStatus getStatus()
    {
        return status;
    }

    public double getPaidFee()
    {
        return paidFee;
    }

    public String getOriginalPrice()
    {
        return originalPrice;
    }

    /**
     * Compares against the enum constant, so a null status counts as not refunded.
     */
    public boolean isRefunded()
    {
        return EpisodeSaleStatus.refunded == status;
    }

    public ExpressAvailability getExpressAvailability()
    {
        return expressAvailability;
    }

    public static final class OrderItemDeserializer implements JsonDeserializer<OrderItem>
    {

        @Override
        public final OrderItem deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException
        {
            // The Gson context is ignored; the concrete class is parsed through GsonHelper
            // instead.
            return parseOrderItem(json);
        }

        private static OrderItem parseOrderItem(JsonElement json) throws JsonParseException
        {
            try
            {
                JsonElement product = json.getAsJsonObject().get("product");
                // An absent key and an explicit JSON null both mean no product, giving
                // UnknownOrderItem before any type lookup.
                if (product == null || product.isJsonNull())
                {
                    return new UnknownOrderItem();
                }

                OrderProductType type = OrderProductType.from(product.getAsJsonObject()
                        .get("type").getAsString());
                return GsonHelper.fromJson5(json, type.getItemClass());
            }
            catch (Throwable t)
            {
                // Catching Throwable covers a non-object input, a missing or non-string type field
                // and errors from the nested parse alike, so the declared JsonParseException never
                // escapes.
                return new UnknownOrderItem();
            }
        }
    }
}
