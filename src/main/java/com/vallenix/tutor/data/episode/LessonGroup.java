/*
 * Pairs a group id with an enabled flag for a lesson, read back through getters only.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.interfaces.UnProguard;

public class LessonGroup implements UnProguard {
    private String groupId;
    private boolean enabled;

    public String getGroupId() {
        return groupId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
