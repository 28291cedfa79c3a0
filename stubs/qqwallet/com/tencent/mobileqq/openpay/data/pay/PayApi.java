/*
 * Stand-in for the QQ Wallet open-pay SDK (com.tencent.mobileqq.openpay), which no registry here
 * serves.
 */
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseApi;

public class PayApi extends BaseApi {
    public String serialNumber;
    public String tokenId;
    public String pubAcc;
    public String pubAccHint;
    public String nonce;
    public long timeStamp;
    public String bargainorId;
    public String sig;
    public String sigType;

    /**
     * The request needs its ids, token, nonce and signature.
     */
    @Override
    public boolean checkParams() {
        return appId != null && appId.length() > 0 && serialNumber != null && serialNumber.length() > 0
                && callbackScheme != null && callbackScheme.length() > 0 && tokenId != null && tokenId.length() > 0
                && bargainorId != null && bargainorId.length() > 0 && nonce != null && nonce.length() > 0
                && sig != null && sig.length() > 0 && sigType != null && sigType.length() > 0 && timeStamp > 0;
    }
}
