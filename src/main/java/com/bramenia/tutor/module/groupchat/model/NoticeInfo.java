package com.bramenia.tutor.module.groupchat.model;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.model.user.User;

/**
 * 群公告信息
 */
public class NoticeInfo extends BaseData
{
    private int id;
    private String content;
    private long createdTime;
    private User owner;

    public int getId()
    {
        return id;
    }

    public String getContent()
    {
        return content;
    }

    public long getCreatedTime()
    {
        return createdTime;
    }

    public User getOwner()
    {
        return owner;
    }

    /**
     * Equality compares only id, so two notices with different content but the same id count as
     * equal; hashCode matches it.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Rejects null and any non-NoticeInfo object before the cast below.
        if (!(obj instanceof NoticeInfo))
        {
            return false;
        }
        return ((NoticeInfo) obj).getId() == this.getId();
    }

    @Override
    public int hashCode()
    {
        return getId();
    }
}
