/*
 * Teacher summary with profile fields, labels and a set of category names the teacher is marked
 * favorite in. Favorites are read and changed by TeacherCategory name.
 */
package com.bramenia.tutor.model.common.teacher;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.Subject;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TeacherBasic extends BaseData {
    private int id;
    private String nickname;
    private String avatar;
    private Subject subject;
    private String desc;
    private Set<String> favoriteCategories;
    private List<TeacherLabel> labels;

    private boolean mentorTeacher;

    private static final long serialVersionUID = -4145446840781796952L;

    public TeacherBasic() {
    }

    public TeacherBasic(int id, String nickname, String avatar) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public Subject getSubject() {
        return subject;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * When labels is null, a fresh empty list is returned but not stored, so items added to it are
     * lost.
     */
    public List<TeacherLabel> getLabels() {
        if (labels == null) {
            return new LinkedList<>();
        }
        return labels;
    }

    /**
     * Matches by the category's name string; the category is only dereferenced when the set
     * exists.
     */
    public boolean isFavorite(TeacherCategory category) {
        return favoriteCategories != null && favoriteCategories.contains(category.getName());
    }

    /**
     * Does nothing when the set is null, so a favorite cannot be recorded until a set has been
     * supplied; adding an existing name or removing an absent one leaves it unchanged.
     */
    public void setFavorite(TeacherCategory category, boolean favorite) {
        if (favoriteCategories == null) {
            return;
        }
        if (favorite) {
            favoriteCategories.add(category.getName());
        } else {
            favoriteCategories.remove(category.getName());
        }
    }

    public String getDesc() {
        return desc;
    }

    public boolean isMentorTeacher() {
        return mentorTeacher;
    }

    public void setMentorTeacher(boolean mentorTeacher) {
        this.mentorTeacher = mentorTeacher;
    }
}
