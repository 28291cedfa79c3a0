/*
 * Enumerates the sale states of a lesson episode, each pairing a numeric code with its lowercase
 * name.
 */
package com.bramenia.tutor.module.order.base.model.item;

/**
 * 课次销售状态
 */
public enum EpisodeSaleStatus
{
    appointed(1, "appointed"), refunded(2, "refunded"), amended(3, "amended");
    private int value;
    private String name;

    EpisodeSaleStatus(int value, String name)
    {
        this.value = value;
        this.name = name;
    }
}
