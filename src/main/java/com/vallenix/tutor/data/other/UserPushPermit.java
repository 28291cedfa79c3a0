/*
 * Exposes only the permit flag; userId is stored without an accessor.
 */
package com.vallenix.tutor.data.other;

import com.vallenix.tutor.common.interfaces.UnProguard;

public class UserPushPermit implements UnProguard {

    private boolean permit;
    private int userId;

    public boolean isPermit() {
        return permit;
    }

}
