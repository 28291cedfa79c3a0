/*
 * Read-only holder for one system notification: an int id, its text content and a long creation
 * time, exposed only through getters.
 */
package com.bramenia.tutor.module.systemnotification;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 系统消息
 */
class SystemNotification extends BaseData {
    private int id;
    private String content;
    private long createdTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
