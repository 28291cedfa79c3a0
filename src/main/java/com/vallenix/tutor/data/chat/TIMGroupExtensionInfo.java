/*
 * Frozen and banned flags for a group, readable as public fields or through getters. The class
 * implements UnProguard rather than extending BaseData.
 */
package com.vallenix.tutor.data.chat;

import com.vallenix.tutor.common.interfaces.UnProguard;

public class TIMGroupExtensionInfo implements UnProguard {

    public boolean frozen;
    public boolean banned;

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isBanned() {
        return banned;
    }
}
