/*
 * Maps text to a chat group kind, ignoring case and falling back to NONE when nothing matches.
 */
package com.bramenia.tutor.module.lessonhome.model;

public enum ChatGroupType
{
    NONE("none"),
    QQ("qq");

    private String value;

    ChatGroupType(String value)
    {
        this.value = value;
    }

    public static ChatGroupType fromString(String value)
    {
        for (ChatGroupType chatGroupType : values()) {
            // equalsIgnoreCase returns false for null, so null input gives NONE, while "QQ" and
            // "qq" both give QQ.
            if (chatGroupType.value.equalsIgnoreCase(value)) {
                return chatGroupType;
            }
        }
        return NONE;
    }
}
