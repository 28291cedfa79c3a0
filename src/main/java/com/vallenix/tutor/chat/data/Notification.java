/*
 * Read-only notification record holding an id, a text content and a creation time, exposed through
 * getters only.
 */
package com.vallenix.tutor.chat.data;

import com.vallenix.tutor.common.data.BaseData;

public class Notification extends BaseData {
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
