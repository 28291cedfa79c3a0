/*
 * Holds one refund: the amount as text, when it happened, and a string-keyed breakdown.
 */
package com.bramenia.tutor.module.order.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.Map;

public class Refund extends BaseData
{
    private String fee;
    private long refundTime;
    /**
     * No setter exists, so code in this class can only read it, never assign it.
     */
    private Map<String, String> detail;

    public String getFee()
    {
        return fee;
    }

    public void setFee(String fee)
    {
        this.fee = fee;
    }

    public long getRefundTime()
    {
        return refundTime;
    }

    public void setRefundTime(long refundTime)
    {
        this.refundTime = refundTime;
    }

    public Map<String, String> getDetail()
    {
        return detail;
    }

}
