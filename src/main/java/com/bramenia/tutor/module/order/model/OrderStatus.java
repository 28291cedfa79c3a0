/*
 * Lists the order states, each with a numeric code and a wire name, and resolves a wire name back
 * to its constant.
 */
package com.bramenia.tutor.module.order.model;

public enum OrderStatus
{
    CANCELLED(-1, "cancelled"),
    PENDING(0,"pending"),
    PAID(1,"paid"),
    PREPAID(2,"prepaid");

    private int value;
    private String name;
    OrderStatus(int code,String name){
        value = code;
        this.name = name;
    }

    /**
     * Exact, case-sensitive match on the wire name, so null or unrecognised input returns null.
     */
    public static OrderStatus fromName(String name)
    {
        OrderStatus []orderStatusList=OrderStatus.values();
        for(OrderStatus status:orderStatusList){
            if(status.name.equals(name))return status;
        }
        return null;
    }
}
