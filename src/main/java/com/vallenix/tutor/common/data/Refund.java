package com.vallenix.tutor.common.data;

/**
 * 退款信息
 */
public class Refund extends BaseData {

    /**
     * 退款原因
     */
    public String reason;

    /**
     * 退款说明
     */
    public String explanation;

}
