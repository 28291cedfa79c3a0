/*
 * Extends SoldStatus with a pre-sale start time, copied from the Product when the object is
 * constructed.
 */
package com.vallenix.tutor.data.season;

import com.vallenix.tutor.common.util.TimeUtils;
import com.vallenix.tutor.data.order.Product;
import com.vallenix.tutor.module.course.SoldStatus;

/**
 * sold status model with presale logic
 */
public class SoldStatusWithPreSale extends SoldStatus
{
    protected long startPreSaleTime; // 预售开始时间
    public SoldStatusWithPreSale(Product product)
    {
        super(product);
        this.startPreSaleTime = product.getStartPreSaleTime();
    }

    /**
     * is pre sale
     */
    public boolean isPreSale()
    {
        // True only when the inherited isBeforeSale holds and the current time has reached
        // startPreSaleTime.
        return isBeforeSale() && TimeUtils.getCurrentTime() >= startPreSaleTime;
    }
    
    /**
     * has pre sale
     */
    public boolean hasPreSale()
    {
        // A pre-sale start equal to or later than the inherited startSaleTime means there is no
        // pre-sale window.
        return startPreSaleTime < startSaleTime;
    }
}
