/*
 * A deprecated teacher record that converts to and from TeacherBasic. It nests the grades a
 * teacher matches, the users' episode comments and the replies to those comments.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.data.course.Course;
import com.vallenix.tutor.data.episode.Episode;
import com.vallenix.tutor.data.teacher.TeacherBasic;

import java.util.List;

@Deprecated
public class Teacher extends BaseData {
    
    public int id;
    public String avatar;
    public IdName subject;
    public List<IdName> labels;
    public double price;
    public String phone;
    public List<Grade> grades;

    public String nickname;
    public String phase;
    private Course course;

    /**
     * Copies only the id, nickname, subject and avatar. labels, price, phone, grades, phase and
     * course keep their defaults.
     */
    public static Teacher createFrom(TeacherBasic teacherBasic) {
        Teacher teacher = new Teacher();
        teacher.id = teacherBasic.getId();
        teacher.nickname = teacherBasic.getNickname();
        teacher.subject = teacherBasic.getSubject();
        teacher.avatar = teacherBasic.getAvatar();
        return teacher;
    }

    /**
     * Passes only the id, nickname and avatar, so the subject is lost on a round trip through
     * createFrom and back.
     */
    public TeacherBasic toTeacherBasic() {
        return new TeacherBasic(this.id, this.nickname, this.avatar);
    }

    public int getId() {
        return id;
    }

    /**
     * Falls back in order: the course name, then the subject name, then an empty string.
     */
    public String getCourseName() {
        return course != null ? course.getName() : subject != null ? subject.getName() : "";
    }

    /*
        匹配的年级
     */
    public static class Grade extends BaseData {

        public int id;
        public String name;
        public int ordinal;
    }

    // 用户对老师的评价
    public static class EpisodeComment extends BaseData {
        public int id;      // 评价id
        public List<CommentReply> replies;
        public User user;
        public Episode episode;

        public String comment;      // 评价内容
        public String rate;             // 评价星级
        public long createdTime;        // 评价的时间

        /**
         * Returns null when replies is null or empty. Otherwise it returns the element at index 0.
         */
        public CommentReply getFirstReply() {
            if (replies != null && !replies.isEmpty()) {
                return replies.get(0);
            } else {
                return null;
            }
        }
    }

    public static class CommentReply extends BaseData {
        public int id;      // 回复id
        public String content;
        public long createdTime;        // 回复的时间
    }
}
