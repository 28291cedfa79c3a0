/*
 * Wraps one map from Long keys to sets of Integer values; the setter keeps the given map itself,
 * so callers share it, and null is accepted.
 */
package com.vallenix.tutor.legacy.question.data.local;

import com.vallenix.tutor.common.model.BaseData;

import java.util.Map;
import java.util.Set;

public class ExerciseAutoExclude extends BaseData {
    private Map<Long, Set<Integer>> autoExcludedAnswer;

    public Map<Long, Set<Integer>> getAutoExcludedAnswer() {
        return autoExcludedAnswer;
    }

    public void setAutoExcludedAnswer(Map<Long, Set<Integer>> autoExcludedAnswer) {
        this.autoExcludedAnswer = autoExcludedAnswer;
    }
}
