package com.bramenia.tutor.module.assessment;

import com.google.gson.reflect.TypeToken;
import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;

import java.util.List;

// Carries the generic list type for Gson parsing
class MClosure extends TypeToken<List<AssessmentRecordItem>> {
    /**
     * Held only so the token is tied to the request that parses with it.
     */
    final AssessmentItemRequest request;

    MClosure(AssessmentItemRequest request) {
        this.request = request;
    }
}
