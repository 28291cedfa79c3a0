/*
 * Stand-in for the QQ Wallet open-pay SDK (com.tencent.mobileqq.openpay), which no registry here
 * serves.
 */
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseApi {
    public String appId;
    public String callbackScheme;

    public abstract boolean checkParams();
}
