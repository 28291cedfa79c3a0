/*
 * Carries an exercise submission as public fields: id, version, status, current time and the
 * answers keyed by question index.
 */
package com.vallenix.tutor.legacy.question.data;

import com.vallenix.tutor.common.model.BaseData;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;

import java.util.Map;

public class SubmitExercise extends BaseData {
    public long id;
    public int version;
    public int status;
    public long currentTime;
    public Map<Integer, UserAnswer> userAnswers;
}
