/*
 * One answer to a question: the question id, the answer text and the seconds spent on it. Equality
 * and hash code use only questionId, so removing from a list drops an earlier answer to the same
 * question, and hash sets keep one answer per question.
 */
package com.vallenix.tutor.data.liveplay;

import com.vallenix.tutor.common.data.BaseData;

public class AnswerManager$QuestionAnswer extends BaseData{
        public int questionId;
        public String answer;

        /**
         * secs
         */
        public int elapsedTime;

        /**
         * answers is is equal to the object.questionIds
         */
        @Override
        public boolean equals(Object another) {
            AnswerManager$QuestionAnswer answer = (AnswerManager$QuestionAnswer) another;
            return this.questionId == answer.questionId;
        }

        @Override
        public int hashCode() {
            return questionId;
        }
    }
