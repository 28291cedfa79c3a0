/*
 * Holds a single disabled flag for SMS class notifications.
 */
package com.vallenix.tutor.module.userCenter.classnotify;

import com.vallenix.tutor.common.data.BaseData;

public class SmsConfig extends BaseData {
    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }
}
