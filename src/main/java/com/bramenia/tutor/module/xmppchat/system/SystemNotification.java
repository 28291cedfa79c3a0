/*
 * Carries a system notification's id, text content and creation time, read through getters only,
 * since the class declares no setters.
 */
package com.bramenia.tutor.module.xmppchat.system;

import com.vallenix.tutor.common.model.BaseData;

class SystemNotification extends BaseData {
    private String content;
    private long createdTime;
    private int id;

    public int getId() {
        return this.id;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }
}
