/*
 * Maps user roles to a wire integer, a lowercase string id and a display title. fromInt returns
 * UNKNOWN for any unmapped integer, for example 7. getTitle returns each role's fixed title except
 * MENTOR, whose title comes from the provider held by WidgetRegistry.
 */
package com.vallenix.tutor.live.engine.lecture.common;

import com.vallenix.tutor.live.WidgetRegistry;

import java.util.HashMap;
import java.util.Map;

public enum Role {
    UNKNOWN(0, "unknown", ""),
    TEACHER(1, "teacher", "老师"),
    STUDENT(2, "student", "学生"),
    ADMIN(3, "admin", "管理员"),
    ASSISTANT(4, "assistant", "助教"),
    LDAP(5, "ldap", "客服"),
    MENTOR(6, "mentor", "班主任老师");
    
    private static final Map<Integer, Role> INT2VALUE = new HashMap<>();
    private final String title;
    private final int num;
    private final String value;

    static {
        for (Role role : values()) {
            INT2VALUE.put(role.toInt(), role);
        }
    }

    private Role(int num, String value, String title) {
        this.num = num;
        this.value = value;
        this.title = title;
    }

    public int toInt() {
        return this.num;
    }

    /**
     * Returns the lowercase identifier, for example "teacher" for TEACHER, not the display title.
     */
    public String toVO() {
        return this.value;
    }

    public static Role fromInt(int value) {
        if (INT2VALUE.containsKey(value)) {
            return INT2VALUE.get(value);
        }
        return UNKNOWN;
    }

    public String getTitle() {
        if (this == MENTOR) {
            // The mentor title is looked up at runtime instead of using the fixed one
            return WidgetRegistry.getProvider().getMentorTitle();
        }
        return this.title;
    }
}
