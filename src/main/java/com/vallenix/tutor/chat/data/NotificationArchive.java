/*
 * Holds an unread count and a user id; only the count has a getter.
 */
package com.vallenix.tutor.chat.data;

import com.vallenix.tutor.common.data.BaseData;

public class NotificationArchive extends BaseData {
    private int unreadCount;

    private int userId;

    public int getUnreadCount() {
        return unreadCount;
    }
}
