/*
 * Holds one map from integer keys to sets of integers, with a single getter and setter that pass
 * the map itself; it starts null and nothing here checks its contents.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.data.BaseData;

import java.util.Map;
import java.util.Set;

public class ExerciseAutoExclude extends BaseData {
    private Map<Integer, Set<Integer>> autoExcludedAnswer;

    public Map<Integer, Set<Integer>> getAutoExcludedAnswer() {
        return autoExcludedAnswer;
    }

    public void setAutoExcludedAnswer(Map<Integer, Set<Integer>> autoExcludedAnswer) {
        this.autoExcludedAnswer = autoExcludedAnswer;
    }
}
