/*
 * Reads a group member's custom data, a UTF-8 JSON object, and maps its "role" string to a
 * GroupMemberRole. parse turns any decode or JSON failure, including a missing "role" key, into
 * null. Null or empty data yields an object whose role is still null, not UNKNOWN. isAdmin then
 * reports teachers, mentors and assistants as admins.
 */
package com.vallenix.tutor.im.model;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 群成员信息
 */
public final class GroupMemberExtension {

    public GroupMemberRole role;

    private GroupMemberExtension(byte[] data) throws UnsupportedEncodingException, JSONException {
        // Returns early, so role stays null and callers must null-check it as well as the result
        // of parse.
        if (data == null || data.length == 0) {
            return;
        }
        String json = new String(data, "utf-8");
        JSONObject jsonObject = new JSONObject(json);
        role = GroupMemberRole.fromValue(jsonObject.getString("role"));
    }

    public static GroupMemberExtension parse(byte[] data) {
        try {
            return new GroupMemberExtension(data);
        } catch (UnsupportedEncodingException|JSONException e) {
            return null;
        }
    }

    /**
     * 群成员角色
     */
    public enum GroupMemberRole {
        UNKNOWN(0, ""),
        TEACHER(1, "teacher"),
        MENTOR(2, "mentor"),
        ASSISTANT(3, "assistant"),
        STUDENT(4, "student"),;

        private int id;
        private String value;

        GroupMemberRole(int id, String value) {
            this.id = id;
            this.value = value;
        }

        public final boolean isAdmin() {
            return this == TEACHER || this == MENTOR || this == ASSISTANT;
        }

        /**
         * Matching is exact and case-sensitive against the lowercase values. For example,
         * "Teacher" and an empty string both give UNKNOWN.
         */
        public static GroupMemberRole fromValue(String value) {
            for (GroupMemberRole role : GroupMemberRole.values()) {
                if (role.value.equals(value)) {
                    return role;
                }
            }
            return UNKNOWN;
        }
    }
}
