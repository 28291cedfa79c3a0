/*
 * Holds four values set once by a constructor and never changed, since no setters exist: whether
 * commenting is allowed, a message, whether a comment entrance is shown and whether tags are
 * supported. Equality and hashing both cover all four.
 */
package com.bramenia.tutor.module.episode.base.model;

import com.vallenix.tutor.common.model.BaseData;

import java.util.Objects;

public class CommentQualification extends BaseData {
    private boolean qualification;
    private String message;
    private boolean showCommentEntrance;
    private boolean supportTag;


    /**
     * Leaves every flag false and the message null, unlike the one-argument constructor, which
     * sets the message to an empty string.
     */
    @SuppressWarnings("unused")
    public CommentQualification() {
    }

    /**
     * Fills in showCommentEntrance false, an empty message and supportTag false. For example, new
     * CommentQualification(true) equals new CommentQualification(true, false, "", false).
     */
    public CommentQualification(boolean qualification) {
        this(qualification, false, "", false);
    }

    /**
     * The parameter order (qualification, showCommentEntrance, message, supportTag) differs from
     * the field declaration order, so callers must pass arguments in this order.
     */
    public CommentQualification(boolean qualification, boolean showCommentEntrance, String message, boolean supportTag) {
        this.qualification = qualification;
        this.showCommentEntrance = showCommentEntrance;
        this.message = message;
        this.supportTag = supportTag;
    }

    public boolean isShowCommentEntrance() {
        return showCommentEntrance;
    }

    public boolean isQualification() {
        return qualification;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSupportTag() {
        return supportTag;
    }

    /**
     * Objects.equals accepts two null messages as equal, so two instances from the no-argument
     * constructor compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof CommentQualification)) {
            return false;
        }

        CommentQualification otherComment = (CommentQualification) other;
        return showCommentEntrance == otherComment.showCommentEntrance &&
                qualification == otherComment.qualification &&
                supportTag == otherComment.supportTag &&
                Objects.equals(message, otherComment.message);
    }

    /**
     * Hashes the same four fields that equals compares, so equal objects always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(showCommentEntrance, qualification, message, supportTag);
    }
}
