/*
 * Holds question answers for one episode, using answer records whose equality and hash depend only
 * on questionId.
 */
package com.vallenix.tutor.live.tutorial;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.course.Episode;

import java.util.ArrayList;
import java.util.List;

public final class AnswerManager {
    List<QuestionAnswer> answers = new ArrayList<>();
    Episode episode;

    public static class InClassExercise extends BaseData {
        public List<QuestionAnswer> questions;
    }

    public static class QuestionAnswer extends BaseData {
        public String answer;
        public int elapsedTime;
        public int questionId;

        @Override
        public boolean equals(Object o) {
            // Two answers with the same questionId are equal whatever their answer text or elapsed
            // time, so a hash set keeps one per question.
            return this.questionId == ((QuestionAnswer) o).questionId;
        }

        @Override
        public int hashCode() {
            // Returns the same id that equals compares, which keeps hashCode consistent with
            // equals.
            return this.questionId;
        }
    }

    AnswerManager(Episode episode2) {
        this.episode = episode2;
    }
}
