/*
 * Older teacher model that converts to and from TeacherBasic and picks a display course name.
 */
package com.bramenia.tutor.model.common.teacher;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.common.model.IdName;
import com.bramenia.tutor.model.common.Course;

import java.util.List;

@Deprecated
public class Teacher extends BaseData {
    public static class Grade extends BaseData {
        public int id;
        public String name;
        public int ordinal;
    }

    public int id;

    public String phase;

    public String nickname;

    public String phone;

    public double price;

    public String avatar;

    public IdName subject;

    public List<Grade> grades;

    public List<IdName> labels;

    private Course course;

    /**
     * Copies id, nickname, subject and avatar; a null argument throws NullPointerException.
     */
    public static Teacher createFrom(TeacherBasic teacher) {
        Teacher t = new Teacher();
        t.id = teacher.getId();
        t.nickname = teacher.getNickname();
        t.subject = teacher.getSubject();
        t.avatar = teacher.getAvatar();
        return t;
    }

    /**
     * Carries only id, nickname and avatar, so subject and the other fields are dropped.
     */
    public TeacherBasic toTeacherBasic() {
        return new TeacherBasic(id, nickname, avatar);
    }

    /**
     * Prefers the course name, then the subject name, and returns an empty string when both are
     * null.
     */
    public String getCourseName() {
        if (course != null) {
            return course.getName();
        } else if (subject != null) {
            return subject.getName();
        } else {
            return "";
        }
    }

    public int getId() {
        return id;
    }
}
