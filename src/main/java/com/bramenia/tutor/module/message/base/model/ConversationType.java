package com.bramenia.tutor.module.message.base.model;

/**
 * 会话类型
 */
public enum ConversationType
{
    /** 未知类型 */
    Unknown,
    /** 一对一会话 */
    OneOnOne,
    /** 系统消息 */
    SystemNotification
}
