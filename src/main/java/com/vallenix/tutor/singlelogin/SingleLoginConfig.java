/*
 * Holds a kickout flag and a reason that are read only through getters; this class never assigns
 * them, so they default to false and null.
 */
package com.vallenix.tutor.singlelogin;

import com.vallenix.tutor.common.data.BaseData;

public class SingleLoginConfig extends BaseData {
    private boolean kickout;
    private String reason;

    public boolean isKickout() {
        return kickout;
    }

    public String getReason() {
        return reason;
    }
}
