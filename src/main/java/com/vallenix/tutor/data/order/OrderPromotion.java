/*
 * Public-field data for an order promotion: explanatory text, a numeric discount, a label and a
 * link.
 */
package com.vallenix.tutor.data.order;

import com.vallenix.tutor.common.data.BaseData;

public class OrderPromotion
    extends BaseData
{
    public String explanation;

    public double discount;

    public String label;

    public String link;
}
