/*
 * Result for one question of a homework, with the status held as text until read.
 */
package com.vallenix.tutor.data.episode.homework;

import com.vallenix.tutor.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

public class HomeworkAnswerReport extends BaseData {

    private int questionId;
    private String status;

    /**
     * Gson fills this field from the JSON key questionIndex, so the getter name differs from the
     * wire name.
     */
    @SerializedName("questionIndex")
    private int ordinal;

    public int getQuestionId() {
        return questionId;
    }

    public HomeworkAnswerReportStatus getStatus() {
        return HomeworkAnswerReportStatus.fromValue(status);
    }

    public int getOrdinal() {
        return ordinal;
    }
}
