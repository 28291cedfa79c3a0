/*
 * Defines the read-only view of a chat that the conversation list needs. Each implementation
 * supplies the display data, a type and an identity, and the Comparable bound lets a list of items
 * be sorted directly.
 */
package com.bramenia.tutor.module.message.base.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * One row of the conversation list: what the list shows of a chat (avatar, title, last message,
 * unread count). Items sort by {@link #compareTo}, newest first in the implementations.
 */
public interface ConversationItem extends Comparable<ConversationItem> {

    /** The avatar's image url, or an empty string when there is none. */
    String getAvatarUrl();

    /** A drawable shown in place of the avatar url, or 0 for none. */
    @DrawableRes
    int getAvatarRes();

    String getTitle();

    /**
     * A CharSequence, so the summary may carry styled text rather than a plain string.
     */
    CharSequence getLastMessageSummary();

    /** Time of the last message in milliseconds, 0 when there is no message. */
    long getLastMessageTime();

    long getUnreadNum();

    /** Whether new messages of this conversation are muted. */
    boolean isSilent();

    /**
     * Together with getIdentity, this picks out one conversation.
     */
    ConversationType getType();

    /** A key that tells this conversation apart from the others of its type. */
    @NonNull
    String getIdentity();

    /** False while the last message failed or is still being sent. */
    boolean isLastMessageSendOK();
}
