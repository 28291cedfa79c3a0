/*
 * Holds one static Source that reports eligibility and the study phase. getSource returns null
 * until setSource runs, and each call replaces the previous one.
 */
package com.vallenix.tutor.app.b;

import com.bramenia.tutor.infra.model.user.StudyPhase;

public class StudyPhaseProvider {
    public interface Source {
        boolean isEligible();
        StudyPhase getStudyPhase();
    }

    private static Source source;

    public static void setSource(Source provider) {
        source = provider;
    }

    public static Source getSource() {
        return source;
    }
}
