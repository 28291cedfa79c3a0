/*
 * Study-phase source that is eligible whenever a current user exists, yet reports StudyPhase.NONE
 * for every user.
 */
package com.bramenia.tutor.app;

import com.vallenix.tutor.app.b.StudyPhaseProvider;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.tutor.infra.model.user.StudyPhase;

public class UserSessionProvider {

    public static StudyPhaseProvider.Source create() {
        return new StudyPhaseProvider.Source() {
            @Override
            public boolean isEligible() {
                // A null current user, meaning no one is logged in, makes the source ineligible.
                return UserHelper.getCurrentUser() != null;
            }

            @Override
            public StudyPhase getStudyPhase() {
                return StudyPhase.NONE;
            }
        };
    }
}
