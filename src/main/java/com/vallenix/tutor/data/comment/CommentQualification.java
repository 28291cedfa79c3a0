/*
 * The outcome of checking whether a comment is allowed: a pass flag, a message, and a type string.
 * The type string is tested only for the forbidden-episode case.
 */
package com.vallenix.tutor.data.comment;

import com.vallenix.tutor.common.data.BaseData;

public class CommentQualification extends BaseData {
    private String type;
    private boolean qualification;
    private String message;

    /**
     * Builds a local result with an empty message and a null type. forbiddenEpisode() returns
     * false for it, because a null type maps to UNKNOWN.
     */
    public CommentQualification(boolean qualification) {
        this.qualification = qualification;
        this.message = "";
    }

    public boolean isQualification() {
        return qualification;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True only when type equals "forbiddenEpisode", ignoring case. A missing or different type
     * maps to UNKNOWN and gives false.
     */
    public boolean forbiddenEpisode() {
        return CommentQualificationType.fromString(type) == CommentQualificationType.FORBIDDEN_EPISODE;
    }


    /**
     * Private, so callers see only the boolean forbiddenEpisode check.
     */
    private enum CommentQualificationType {
        UNKNOWN("unknown"), FORBIDDEN_EPISODE("forbiddenEpisode");

        private String value;

        private CommentQualificationType(String value) {
            this.value = value;
        }

        public static CommentQualificationType fromString(String value) {
            for (final CommentQualificationType type : CommentQualificationType.values()) {
                if (type.getValue().equalsIgnoreCase(value)) {
                    return type;
                }
            }

            return UNKNOWN;
        }

        public final String getValue() {
            return value;
        }
    }
}
