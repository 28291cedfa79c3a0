/*
 * Sale data for an open-order product: id, price, quantity, sold count, the pre-sale, sale-start
 * and sale-end times, and a second price in bluffingPrice. Everything is read-only except
 * startPreSaleTime, which has a setter.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

/**
 * the open order product.
 */
public class Product extends BaseData {
    private int id;
    private double price;
    private int quantity;
    private int soldCount;
    private long startPreSaleTime;
    private long startSaleTime;
    private long endSaleTime;
    private double bluffingPrice;
    @Deprecated
    private String teamQuota;

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public long getStartPreSaleTime() {
        return startPreSaleTime;
    }

    public void setStartPreSaleTime(long startPreSaleTime) {
        this.startPreSaleTime = startPreSaleTime;
    }

    public long getStartSaleTime() {
        return startSaleTime;
    }

    public long getEndSaleTime() {
        return endSaleTime;
    }

    public double getBluffingPrice() {
        return bluffingPrice;
    }
}
