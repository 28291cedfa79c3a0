/*
 * Models one row of an order list, holding prices, payment time, status and display data as parsed
 * from server JSON. The nested deserializer, when registered with Gson, reads the top-level
 * productType string and maps it via OrderProductType to a list item class. It then re-parses the
 * same JSON into that class with GsonHelper. Rows without a product type, or whose parse fails at
 * any step, become an UnknownOrderListItem instead of null. Subclasses can override
 * getCancelLabelRes to change the label resource returned.
 */
package com.bramenia.tutor.module.order.base.model.listitem;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.teacher.Teacher;
import com.bramenia.tutor.module.order.base.R;
import com.bramenia.tutor.module.order.base.model.OrderProductType;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 订单列表 item
 */
public class OrderListItem extends BaseData
{
    /**
     * Raw type string; it drives both the deserializer's subclass choice and isLessonLike.
     */
    private String productType;
    private int orderId;
    private int episodeId;
    private String originalPrice;
    private String paidFee;
    private long paidTime;
    private String prepayType;
    private String orderInfoUrl;
    private boolean refunded;
    private String status;
    private boolean amended;
    private IdName subject;
    private Teacher teacher;
    private List<DisplayLabel> displayLabels;

    public int getOrderId()
    {
        return this.orderId;
    }

    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }

    public long getPaidTime()
    {
        return this.paidTime;
    }

    public String getProductType()
    {
        return this.productType;
    }

    /**
     * Converts the stored string on each call; only the lesson and unlocker product types count as
     * lesson-like, and anything else returns false.
     */
    public boolean isLessonLike()
    {
        OrderProductType productType = OrderProductType.from(this.productType);

        return productType == OrderProductType.lesson || productType == OrderProductType.unlocker;
    }

    public int getEpisodeId()
    {
        return this.episodeId;
    }

    public void setEpisodeId(int episodeId)
    {
        this.episodeId = episodeId;
    }

    public boolean isRefunded()
    {
        return refunded;
    }

    public boolean isAmended()
    {
        return amended;
    }

    public Teacher getTeacher()
    {
        return this.teacher;
    }

    public void setTeacher(Teacher mentor)
    {
        this.teacher = mentor;
    }
    public String getStatus()
    {
        return this.status;
    }

    public String getPrepayType()
    {
        return prepayType;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
    public String getOriginalPrice()
    {
        return this.originalPrice;
    }

    public String getPaidFee()
    {
        return this.paidFee;
    }

    public IdName getSubject()
    {
        return subject;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return this.displayLabels;
    }

    public String getOrderInfoUrl()
    {
        return orderInfoUrl;
    }

    /**
     * Base rows always return the refunded label; LessonOrderListItem overrides this when its
     * applyCancelInit flag is set.
     */
    public int getCancelLabelRes()
    {
        return R.string.tutor_order_lesson_status_refunded;
    }

    public static final class OrderListItemDeserializer implements JsonDeserializer<OrderListItem>
    {

        @Override
        public final OrderListItem deserialize(JsonElement json, Type typeOfT,
                                               JsonDeserializationContext context) throws JsonParseException
        {
            return parseOrderListItem(json);
        }

        private static OrderListItem parseOrderListItem(JsonElement json) throws JsonParseException
        {
            try
            {
                JsonElement productType = json.getAsJsonObject().get("productType");
                // Only an absent key or JSON null is handled here; a non-primitive value throws in
                // getAsString and lands in the catch below.
                if (productType == null || productType.isJsonNull())
                {
                    return new UnknownOrderListItem();
                }

                OrderProductType type = OrderProductType.from(productType.getAsString());
                return GsonHelper.fromJson5(json, type.getListItemClass());
            }
            catch (Throwable t)
            {
                // Catching Throwable means any failure, including one inside the nested GsonHelper
                // parse, yields a placeholder row, so the declared JsonParseException never
                // escapes.
                return new UnknownOrderListItem();
            }
        }
    }
}
