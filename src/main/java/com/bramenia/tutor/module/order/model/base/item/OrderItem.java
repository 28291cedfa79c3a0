/*
 * Base model for one item in an order, plus the Gson deserializer that picks the concrete
 * subclass. The deserializer reads product.type, resolves it through OrderProductType, and parses
 * the whole item JSON again as that type's item class. A missing product or any parse failure
 * produces an empty UnknownOrderItem instead of an exception.
 */
package com.bramenia.tutor.module.order.model.base.item;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.payment.ExpressAvailability;
import com.bramenia.tutor.model.common.product.Product;
import com.bramenia.tutor.model.common.teacher.Teacher;
import com.bramenia.tutor.module.order.model.base.OrderProductType;

import java.lang.reflect.Type;

public class OrderItem extends BaseData
{
    private int id;
    private Product product;
    private Teacher teacher;
    private double paidFee;
    /**
     * A null status, as when the JSON omits it, makes isRefunded false.
     */
    private EpisodeSaleStatus status;
    private String originalPrice;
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

    public boolean isRefunded()
    {
        return status == EpisodeSaleStatus.refunded;
    }

    public ExpressAvailability getExpressAvailability()
    {
        return expressAvailability;
    }

    public static class Deserializer implements JsonDeserializer<OrderItem>
    {

        @Override
        public OrderItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
                JsonParseException
        {
            return parseItem(json, typeOfT, context);
        }

        /**
         * Public so the subclass selection can be reused outside Gson's callback; despite its
         * signature it never throws.
         */
        public OrderItem parseItem(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
                JsonParseException
        {
            try
            {
                JsonObject jsonObject = json.getAsJsonObject();
                JsonElement productElement = jsonObject.get("product");
                if (productElement != null && !productElement.isJsonNull())
                {
                    // For example, {"product":{"type":"lesson"}} gives LessonOrderItem, and a type
                    // like "bundle" falls to unknown and is parsed as UnknownOrderItem. A missing
                    // type makes get return null and the getAsString call throw, which the catch
                    // below absorbs.
                    OrderProductType productType =
                            OrderProductType.from(productElement.getAsJsonObject().get("type").getAsString());
                    return GsonHelper.fromJson5(json, productType.getItemClass());
                }
                else
                {
                    return new UnknownOrderItem();
                }
            }
            catch (Throwable e)
            {
                // Catches Throwable, so a malformed product object or non-object JSON also ends up
                // as an unknown item.
                return new UnknownOrderItem();
            }
        }
    }
}
