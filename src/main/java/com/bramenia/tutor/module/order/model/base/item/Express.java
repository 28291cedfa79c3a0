/*
 * Describes one shipment attached to an order item: carrier, tracking number, fee, books,
 * recipient address and a raw status string. The status is kept as text and parsed on demand by
 * the private ShipmentStatus enum, which canEditAddress uses to decide whether the address can
 * still be changed.
 */
package com.bramenia.tutor.module.order.model.base.item;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import java.util.List;

public class Express extends BaseData
{
    private static final long serialVersionUID = -2646974140390155106L;

    private String company;
    private String expressNo;
    private String fee;
    private List<String> textBooks;
    private String shippingMessage;
    private int shipmentId;
    private DeliveryAddress userAddress;
    /**
     * Raw status text; getStatus parses it case-insensitively, and unmatched or null text becomes
     * UNKNOWN.
     */
    private String status;
    private String logisticInfoUrl;
    private int productInventoryOrdinal; // 商品库存序号

    public String getCompany()
    {
        return company;
    }

    public String getExpressNo()
    {
        return expressNo;
    }

    public String getFee()
    {
        return fee;
    }

    public List<String> getTextBooks()
    {
        return textBooks;
    }

    public String getShippingMessage()
    {
        return shippingMessage;
    }

    public int getShipmentId()
    {
        return shipmentId;
    }

    public DeliveryAddress getUserAddress()
    {
        return userAddress;
    }

    public void setUserAddress(DeliveryAddress userAddress)
    {
        this.userAddress = userAddress;
    }

    private ShipmentStatus getStatus()
    {
        return ShipmentStatus.fromString(status);
    }

    public String getLogisticInfoUrl()
    {
        return logisticInfoUrl;
    }

    /**
     * True in two cases: no status at all (null or empty) but an address is present, or a status
     * that parses to readyToDeliver. For example, a null status with no address parses to UNKNOWN
     * and gives false; "READYTODELIVER" gives true.
     */
    public boolean canEditAddress()
    {
        if (TextUtils.isEmpty(status) && userAddress != null)
        {
            return true;
        }
        // 有字段时当然还是需要根据status判断是否显示
        return getStatus() == ShipmentStatus.READY_TO_DELIVER;
    }

    public int getProductInventoryOrdinal()
    {
        return productInventoryOrdinal;
    }

    private enum ShipmentStatus
    {
        UNKNOWN(-1, "unknown"), INIT(0, "init"), DELIVERED(1, "delivered"), READY_TO_DELIVER(2, "readyToDeliver"),
        DELIVERING(3, "delivering"), CANCELLED(4, "cancelled"), INTERCEPTED(5, "intercepted"), WARE_HOUSING_CANCELLED(6, "warehousingCancelled"),;

        private int value;
        private String name;

        private ShipmentStatus(int v, String name)
        {
            value = v;
            this.name = name;
        }

        /**
         * Linear case-insensitive search over the names; equalsIgnoreCase(null) is false, so null
         * input returns UNKNOWN.
         */
        static ShipmentStatus fromString(String status)
        {
            for (ShipmentStatus type : ShipmentStatus.values())
            {
                if (type.name.equalsIgnoreCase(status))
                {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
