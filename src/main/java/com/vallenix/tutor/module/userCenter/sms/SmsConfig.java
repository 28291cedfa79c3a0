/*
 * Data holder exposing one disabled flag through a getter; no setter is declared here.
 */
package com.vallenix.tutor.module.userCenter.sms;

import com.vallenix.tutor.common.data.BaseData;

public class SmsConfig extends BaseData {

    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }
}
