package com.bramenia.tutor.module.assessment;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;

import java.util.List;

// Carries the generic list type for Gson parsing
class AaClosure extends TypeToken<List<AssessmentRecord>> {
    /**
     * Held only so the token is tied to the repository that parses with it.
     */
    final AssessmentRecordRepository repository;

    AaClosure(AssessmentRecordRepository repository) {
        this.repository = repository;
    }
}
