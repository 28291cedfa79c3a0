/*
 * Carries one exercise submission: its id, status, version and current time, plus user answers
 * keyed by integer.
 */
package com.vallenix.tutor.data.course;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.zensazo.question.UserAnswer;

import java.util.Map;

public class SubmitExercise extends BaseData {
    public long currentTime;
    public long id;
    public int status;
    public Map<Integer, UserAnswer> userAnswers;
    public int version;
}
