/*
 * Server payload for the grade picker. name is the dialog title, subname is an optional note
 * hidden when empty, and phases lists each study phase with its grades, one GradeSelectPhaseView
 * per entry.
 */
package com.bramenia.tutor.infra.gradeselect.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;

import java.util.List;

public class AllGrades extends BaseData {
    // 用于弹窗提示
    private String name;
    private String subname;
    private List<PhaseWithGrades> phases;

    public String getName() {
        return this.name;
    }

    public String getSubname() {
        return this.subname;
    }

    public List<PhaseWithGrades> getPhases() {
        return this.phases;
    }

    /**
     * One group in the picker: a phase label, its StudyPhase, and the grades shown under it.
     */
    public static class PhaseWithGrades extends BaseData {
        private String name;
        private StudyPhase studyPhase;
        private List<Grade> grades;

        public String getName() {
            return this.name;
        }

        public StudyPhase getStudyPhase() {
            return this.studyPhase;
        }

        public List<Grade> getGrades() {
            return this.grades;
        }
    }
}
