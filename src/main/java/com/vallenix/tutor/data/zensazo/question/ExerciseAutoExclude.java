/*
 * Maps a long key to a set of int values. The map is stored and returned as the same object, so
 * changes made through any reference are shared, and it is null until set.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.data.BaseData;

import java.util.Map;
import java.util.Set;

/**
 * Individual model for auto excluded answers
 */
public class ExerciseAutoExclude extends BaseData {
    private Map<Long, Set<Integer>> autoExcludedAnswer;

    public Map<Long, Set<Integer>> getAutoExcludedAnswer() {
        return autoExcludedAnswer;
    }

    public void setAutoExcludedAnswer(Map<Long, Set<Integer>> autoExcludedAnswer) {
        this.autoExcludedAnswer = autoExcludedAnswer;
    }
}
