/*
 * Chat group kind parsed case-insensitively from a string; null or an unknown value gives NONE,
 * while "Internal" gives INTERNAL.
 */
package com.vallenix.tutor.data.episode;

public enum  ChatGroupType {
    NONE("none"),
    INTERNAL("internal"),
    QQ("qq");

    private String value;

    private ChatGroupType(String value) {
        this.value = value;
    }

    public static ChatGroupType fromString(String s) {
        for (ChatGroupType type : ChatGroupType.values()) {
            if (type.value.equalsIgnoreCase(s)) {
                return type;
            }
        }
        return NONE;
    }
}
