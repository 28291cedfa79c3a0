/*
 * Stand-in for the QQ Wallet open-pay SDK (com.tencent.mobileqq.openpay), which no registry here
 * serves.
 */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String transactionId;
    public String payTime;
    public String totalFee;
    public String callbackUrl;
    public String spData;
    public String serialNumber;
}
