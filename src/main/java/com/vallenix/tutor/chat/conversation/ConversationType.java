/*
 * Kinds of chat conversation; Unknown is declared first, so its ordinal is zero.
 */
package com.vallenix.tutor.chat.conversation;

/**
 * 会话类型。
 */
public enum ConversationType {
    Unknown,

    /**
     * 1对1会话。
     */
    OneOnOne,

    /**
     * 课程群组会话。
     */
    LessonGroup,

    /**
     * 系统通知。
     */
    SystemNotification;
}
