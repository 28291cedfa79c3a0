/*
 * A grade record whose identity is its id alone. A grade is valid only when it is non-null with a
 * non-zero id, and the phase string is stored as given and read back through StudyPhase.
 */
package com.bramenia.tutor.infra.model.user;

import androidx.annotation.NonNull;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 年级信息: the user's grade, with the study phase it belongs to.
 */
public class Grade extends BaseData {
    /**
     * Zero marks an invalid grade, and isValid treats a null grade the same way.
     */
    public static final int EMPTY_GRADE_ID = 0;     // 无效年级ID

    private int id;
    private String name;
    private String namePrefix;
    private String phase;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    @NonNull
    public StudyPhase getStudyPhase() {
        // The raw phase string is parsed on every call, so setStudyPhase takes effect at once.
        return StudyPhase.fromValue(phase);
    }

    public void setStudyPhase(String phase) {
        this.phase = phase;
    }

    public boolean isElementary() {
        // True only when the parsed phase is XIAO_XUE.
        return getStudyPhase() == StudyPhase.XIAO_XUE;
    }

    /**
     * 是否为有效年级.
     * @param grade 待检查的年级
     * @return true-有效年级, false-无效年级
     */
    public static boolean isValid(Grade grade) {
        return grade != null && grade.id != EMPTY_GRADE_ID;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain Grade
        // with the same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Equality uses only id; hashCode matches this.
        return id == ((Grade) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, so equal grades hash alike: two grades with id 7 both hash to
        // 7.
        return id;
    }
}
