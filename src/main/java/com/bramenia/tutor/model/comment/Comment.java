/*
 * Holds one comment on an episode: its author, rating, text, tags, replies and flags. The rating
 * is kept as the raw string and turned into a CommentRateType only when getRate is called. The
 * replies list stays private and is visible only through getFirstReplyContent. episodeDesc,
 * supportTag and lessonId have getters but no setters here.
 */
package com.bramenia.tutor.model.comment;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.List;

public class Comment extends BaseData {
    private int id;
    private CommentEpisode episode;
    private CommentUser user;
    /**
     * Raw rating string; getRate matches it case-insensitively, so "GOOD" and "good" both give
     * GOOD.
     */
    private String rate;
    private String episodeDesc;
    private String comment;
    private long createdTime;
    private List<CommentTag> commentTags;
    private List<CommentReply> replies;
    private boolean complained;
    private boolean supportTag;
    private int lessonId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public CommentEpisode getEpisode() {
        return episode;
    }

    public void setEpisode(CommentEpisode episode) {
        this.episode = episode;
    }

    public CommentUser getUser() {
        return user;
    }

    public void setUser(CommentUser user) {
        this.user = user;
    }

    /**
     * Returns null when the stored string matches no CommentRateType value, including when it was
     * never set, so callers must check before switching on it.
     */
    public CommentRateType getRate() {
        return CommentRateType.fromStr(rate);
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public List<CommentTag> getCommentTags() {
        return commentTags;
    }

    public void setCommentTags(List<CommentTag> commentTags) {
        this.commentTags = commentTags;
    }

    /**
     * Returns the first reply's content, or "" when the replies list counts as empty or that
     * content is null; later replies are never read.
     */
    public String getFirstReplyContent() {
        return (CollectionUtils.isEmpty(replies) || replies.get(0).content == null) ? "" : replies.get(0).content;
    }

    public String getEpisodeDesc() {
        return episodeDesc;
    }

    public boolean isSupportTag() {
        return supportTag;
    }

    public int getLessonId() {
        return lessonId;
    }

    /**
     * Author data for a comment; read-only here, as it has getters only.
     */
    public static class CommentUser extends BaseData {
        private String nickname;
        private String avatar;
        private String desc;
        private int creditLevel;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public int getCreditLevel() {
            return creditLevel;
        }
    }

    /**
     * Private, so its fields are reachable only from Comment itself, here only through
     * getFirstReplyContent.
     */
    private static class CommentReply extends BaseData {
        public int id;
        public String content;
        public long createdTime;
    }

}
