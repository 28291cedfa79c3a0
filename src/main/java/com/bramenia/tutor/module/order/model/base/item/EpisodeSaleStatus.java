/*
 * Sale states of an order item; OrderItem.isRefunded tests for refunded. Codes and names have no
 * accessors.
 */
package com.bramenia.tutor.module.order.model.base.item;

public enum EpisodeSaleStatus
{
    appointed(1, "appointed"),
    refunded(2, "refunded"),
    amended(3, "amended"),
    ;

    private int value;
    private String name;

    private EpisodeSaleStatus(int v, String name)
    {
        value = v;
        this.name = name;
    }
}
