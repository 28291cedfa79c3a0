/*
 * Builds comment objects and fills comment and episode views through ViewHolder, switching child
 * visibility and text by what data is present. createComment turns text and a rate type into a
 * Comment, bindComment shows its text, reply, time and rate badge, and bindEpisode writes a
 * category-dependent description and time line plus the teacher avatar.
 */
package com.bramenia.tutor.module.episodecomment;

import android.text.TextUtils;
import android.view.View;

import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentRateType;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;
import com.bramenia.tutor.model.common.teacher.Teacher;

public class CommentHelper {
    /**
     * Stores the numeric value of the rate type, not the enum itself; a null type throws when
     * getValue is called.
     */
    public static Comment createComment(String content, CommentRateType type) {
        Comment comment = new Comment();
        comment.setComment(content);
        comment.setRate(type.getValue());
        return comment;
    }

    public static void bindComment(View commentView, Comment comment) {
        ViewHolder holder = ViewHolder.of(commentView);
        // The body is made visible before the null check, so even a null comment leaves it shown
        // while its reply, rate and text rows are hidden.
        holder.setVisibility(R.id.tutor_comment_body, View.VISIBLE);
        if (comment == null) {
            holder.setVisibility(R.id.tutor_reply, View.GONE).setVisibility(R.id.tutor_judge, View.GONE).setVisibility(R.id.tutor_comment, View.GONE);
            return;
        }
        String replyContent = comment.getFirstReplyContent();
        String commentContent = comment.getComment();
        if (!TextUtils.isEmpty(commentContent)) {
            holder.setVisibility(R.id.tutor_comment, View.VISIBLE);
            holder.setText(R.id.tutor_comment, commentContent);
        } else {
            holder.setVisibility(R.id.tutor_comment, View.GONE);
        }
        // The creation time is written whether or not text or a reply exists.
        String judgeTime = TimeUtils.formatTime(comment.getCreatedTime());
        holder.setText(R.id.tutor_judge_time, judgeTime);
        if (!TextUtils.isEmpty(replyContent)) {
            holder.setVisibility(R.id.tutor_reply, View.VISIBLE);
            holder.setText(R.id.tutor_reply, replyContent);
        } else {
            holder.setVisibility(R.id.tutor_reply, View.GONE);
        }
        holder.setVisibility(R.id.tutor_judge, View.VISIBLE);
        CommentRateType rateType = comment.getRate();
        // A missing rate is shown with the medium badge; the default branch below covers MEDIUM
        // and any other enum value.
        if (rateType == null) {
            rateType = CommentRateType.MEDIUM;
        }
        switch (rateType) {
            case GOOD:
                holder.setTextWithColor(R.id.tutor_judge_type, "好评", -52480).setImageResource(R.id.tutor_judge_icon, R.drawable.tutor_icon_good_judge);
                return;
            case INFERIOR:
                holder.setTextWithColor(R.id.tutor_judge_type, "差评", -6181966).setImageResource(R.id.tutor_judge_icon, R.drawable.tutor_icon_bad_judge);
                return;
            default:
                holder.setTextWithColor(R.id.tutor_judge_type, "中评", -16128).setImageResource(R.id.tutor_judge_icon, R.drawable.tutor_icon_medium_judge);
                return;
        }
    }

    public static void bindEpisode(Episode episode, View parentView) {
        if (episode != null) {
            EpisodeCategory category = episode.getEpisodeCategory();
            Teacher teacher = episode.teacher;
            // With no teacher both names are empty, so a tutorial line becomes a space followed by
            // the category description.
            String teacherName = teacher != null ? teacher.nickname : "";
            String subjectName = teacher != null ? teacher.getCourseName() : "";
            String timeText = TimeUtils.formatTimeRange(episode.startTime, episode.endTime);
            String content = "";
            switch (category) {
                case tutorial:
                    content = String.format("%s %s%s", teacherName, subjectName, category.getDesc());
                    break;
                case serial:
                    // For example, teacher Li, course Math and ordinal 2 give "Li Math" plus the
                    // description and " (第3次课)".
                    content = String.format("%s %s%s (%s)", teacherName, subjectName, category.getDesc(), formatOrdinal(episode));
                    break;
                // Lessons and any other category show the episode name as the description and move
                // teacher and course onto a line above the time range.
                case lesson:
                    content = episode.name;
                    timeText = String.format("%s %s\n%s", teacherName, subjectName, timeText);
                    break;
                default:
                    content = episode.name;
                    timeText = String.format("%s %s\n%s", teacherName, subjectName, timeText);
                    break;
            }
            // Without a teacher no avatar is loaded.
            ViewHolder holder = ViewHolder.of(parentView).setText(R.id.tutor_episode_desc, content).setText(R.id.tutor_course_date_and_time, timeText);
            if (teacher != null) {
                String avatarUrl = ApiUrls.getImageUrl(teacher.avatar);
                holder.loadImage(R.id.tutor_teacher_avatar, avatarUrl);
            }
        }
    }

    private static String formatOrdinal(Episode episode) {
        // The ordinal is treated as zero-based, so 0 displays as 1; a null episode also yields 1.
        int sc = 1;
        if (episode != null) {
            sc = episode.getOrdinal() + 1;
        }
        return String.format("第%d次课", Integer.valueOf(sc));
    }
}
