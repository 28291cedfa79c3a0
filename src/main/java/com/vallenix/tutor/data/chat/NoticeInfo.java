/*
 * A notice with id, content, creation time and owner. Its identity rests on the id alone.
 */
package com.vallenix.tutor.data.chat;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.User;

public class NoticeInfo extends BaseData {
    private int id;
    private String content;
    private long createdTime;
    private User owner;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public User getOwner() {
        return owner;
    }

    /**
     * Two notices are equal when their ids match, whatever their content, time or owner differ.
     * hashCode returns the id, so equal notices hash alike, as hash-based collections require.
     */
    @Override
    public boolean equals(Object another) {
        return another instanceof NoticeInfo && ((NoticeInfo) another).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
