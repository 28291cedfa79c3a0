/*
 * Pairs one question id with its recorded answer, so an answer sheet chapter can find that answer
 * by matching ids.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;
import com.bramenia.android.common.assignment.data.AssignmentAnswer;

/**
 * 作业答题卡题目.
 *
 */
public class AssignmentAnswerSheetItem extends BaseData {

    private int questionId;

    private AssignmentAnswer answer;

    public int getQuestionId() {
        return questionId;
    }

    public AssignmentAnswer getAnswer() {
        return answer;
    }
}
