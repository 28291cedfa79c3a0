package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData2;

/**
 * Promotion attached to an order, with public fields filled directly.
 */
public class OrderPromotion
    extends BaseData2
{
    public String explanation;

    public double discount;

    public String label;

    public String link;
}
