/*
 * Lists study stages: either a whole phase (elementary, junior, senior) or a single grade from
 * seven to twelve, each tied to a User.StudyPhase. Whole-phase entries use negative ids and
 * gradeId 0, so fromGrade can return them, but getGrade yields no Grade for them. fromPhase and
 * fromGrade fall back to UNKNOWN on null or unmatched input. getSupportedStages includes
 * ELEMENTARY only when a preference flag is set.
 */
package com.vallenix.tutor.module.course.lesson;

import com.vallenix.tutor.common.data.User;
import com.vallenix.tutor.data.common.Grade;
import com.vallenix.tutor.helper.PrefHelper;

import java.util.Arrays;
import java.util.List;

public enum Stage {
    UNKNOWN(0, User.StudyPhase.none, 0, "", ""),
    ELEMENTARY(-3, User.StudyPhase.xiaoxue, 0, "", "小学"),
    JUNIOR_ALL(-1, User.StudyPhase.chuzhong, 0, "", "初中全部"),
    JUNIOR_1ST(7, User.StudyPhase.chuzhong, 7, "7", "七年级"),
    JUNIOR_2ND(8, User.StudyPhase.chuzhong, 8, "8", "八年级"),
    JUNIOR_3RD(9, User.StudyPhase.chuzhong, 9, "9", "九年级"),
    SENIOR_ALL(-2, User.StudyPhase.gaozhong, 0, "", "高中全部"),
    SENIOR_1ST(10, User.StudyPhase.gaozhong, 10, "10", "高一"),
    SENIOR_2ND(11, User.StudyPhase.gaozhong, 11, "11", "高二"),
    SENIOR_3RD(12, User.StudyPhase.gaozhong, 12, "12", "高三");

    private String display;


    /**
     * Matched against Grade.getId in fromGrade. Whole-phase entries use -1, -2 and -3, so none of
     * them shares an id with a single grade.
     */
    private int id;
    private User.StudyPhase phase;
    private int gradeId;
    private String value;


    private Stage(int id, User.StudyPhase phase, int gradeId, String value, String display) {
        this.id = id;
        this.phase = phase;
        this.gradeId = gradeId;
        this.value = value;
        this.display = display;
    }


    public final String getValue() {
        return value;
    }


    public final String getDisplay() {
        return display;
    }


    /**
     * Maps a phase to its whole-phase entry; null, none or any other phase gives UNKNOWN.
     */
    public static Stage fromPhase(User.StudyPhase phase) {
        if (phase != null) {
            switch (phase) {
                case xiaoxue:
                    return ELEMENTARY;
                case chuzhong:
                    return JUNIOR_ALL;
                case gaozhong:
                    return SENIOR_ALL;
                default:
                    break;
            }
        }
        return UNKNOWN;
    }


    /**
     * Scans in declaration order. For example, a Grade with id 8 returns JUNIOR_2ND, id 0 matches
     * UNKNOWN, and an id with no entry also ends at UNKNOWN.
     */
    public static Stage fromGrade(Grade grade) {
        if (grade != null) {
            for (Stage stage : values()) {
                if (stage.id == grade.getId()) {
                    return stage;
                }
            }
        }
        return UNKNOWN;
    }


    public final User.StudyPhase getPhase() {
        return phase;
    }


    /**
     * Builds a new Grade named with the display text, so SENIOR_1ST gives id 10. It returns null
     * for UNKNOWN and the whole-phase entries, whose gradeId is 0.
     */
    public final Grade getGrade() {
        Grade grade = null;
        if (gradeId != 0) {
            grade = new Grade();
            grade.setId(gradeId);
            grade.setName(display);
        }
        return grade;
    }


    public static List<Stage> getSupportedStages() {
        // The flag defaults to false, so elementary is left out unless the preference was stored
        // as true.
        boolean elementaryFlag = PrefHelper.getBoolean("StudyPhaseConfigHelper.PREF_KEY_ELEMENTARY_ENABLED", false);
        if (elementaryFlag) {
            return Arrays.asList(ELEMENTARY,
                    JUNIOR_ALL, JUNIOR_1ST, JUNIOR_2ND, JUNIOR_3RD,
                    SENIOR_ALL, SENIOR_1ST, SENIOR_2ND, SENIOR_3RD);
        } else {
            return Arrays.asList(JUNIOR_ALL, JUNIOR_1ST, JUNIOR_2ND, JUNIOR_3RD,
                    SENIOR_ALL, SENIOR_1ST, SENIOR_2ND, SENIOR_3RD);
        }
    }
}
