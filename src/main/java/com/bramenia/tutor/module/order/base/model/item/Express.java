/*
 * Holds one shipment of an order's delivery as parsed from server data, and decides whether its
 * delivery address may still be edited. The raw status string is kept as text. It is only turned
 * into the nested ShipmentStatus enum on demand, by a case-insensitive name match that falls back
 * to UNKNOWN. canEditAddress combines that parsed status with the presence of a user address.
 */
package com.bramenia.tutor.module.order.base.model.item;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

import java.util.List;

/**
 * 快递信息
 */
public class Express extends BaseData
{
    private static final long serialVersionUID = -2646974140390155106L;
    // 物流公司
    private String company;
    // 物流配送单号
    private String expressNo;
    // 运费
    private String fee;
    // 物流状态查询页面
    private String logisticInfoUrl;
    // 配送单 ID
    private int shipmentId;
    // 物流状态
    private String status;
    // 配送内容的描述
    private String shippingMessage;
    // 配送内容的详情列表
    private List<String> textBooks;
    private int productInventoryOrdinal;
    private DeliveryAddress userAddress;


    public String getCompany()
    {
        return this.company;
    }

    public String getExpressNo()
    {
        return this.expressNo;
    }

    public String getFee()
    {
        return this.fee;
    }

    public List<String> getTextBooks()
    {
        return textBooks;
    }

    public String getShippingMessage()
    {
        return this.shippingMessage;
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

    /**
     * Parses on every call, so a null or unrecognised status yields UNKNOWN rather than null.
     */
    private ShipmentStatus getStatus()
    {
        return ShipmentStatus.fromString(this.status);
    }

    public String getLogisticInfoUrl()
    {
        return this.logisticInfoUrl;
    }

    /**
     * Editable when no status has been set yet but an address exists, or when the status reads
     * readyToDeliver in any letter case. For example, status null with no address maps to UNKNOWN
     * and returns false.
     */
    public boolean canEditAddress()
    {
        if (TextUtils.isEmpty(this.status) && this.userAddress != null)
        {
            return true;
        }

        return this.getStatus() == ShipmentStatus.READY_TO_DELIVER;
    }

    public int getProductInventoryOrdinal()
    {
        return this.productInventoryOrdinal;
    }

    /**
     * 物流状态
     */
    enum ShipmentStatus
    {
        UNKNOWN(-1, "unknown"),
        INIT(0, "init"),
        DELIVERED(1, "delivered"),
        READY_TO_DELIVER(2, "readyToDeliver"),
        DELIVERING(3, "delivering"),
        CANCELLED(4, "cancelled"),
        INTERCEPTED(5, "intercepted"),
        WARE_HOUSING_CANCELLED(6, "warehousingCancelled");

        private int value;
        private String name;

        ShipmentStatus(int value, String name)
        {
            this.value = value;
            this.name = name;
        }

        /**
         * Compares against each constant's name, not its numeric value; equalsIgnoreCase with a
         * null argument is false, so null input also ends in UNKNOWN.
         */
        static ShipmentStatus fromString(String s)
        {
            for (ShipmentStatus status : ShipmentStatus.values())
            {
                if (status.name.equalsIgnoreCase(s))
                {
                    return status;
                }
            }
            return ShipmentStatus.UNKNOWN;
        }
    }
}
