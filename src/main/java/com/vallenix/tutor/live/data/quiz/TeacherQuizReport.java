/*
 * Holds a teacher-side summary of one quiz: submitted count, average correct ratio and
 * per-question option statistics held in private nested types.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherQuizReport extends BaseData {
    private int submittedStudentCount;
    private LiveQuiz quiz;
    private double averageCorrectRatio;
    private List<QuizQuestionStat> questions;

    /**
     * Inside this class the name CorrectAnswer means this nested type, not the quiz package's
     * CorrectAnswer.
     */
    private static class CorrectAnswer extends BaseData {
        private int pageId;
        private int[] correctOptionIndexes;
    }

    private static class QuizChoiceStat extends BaseData {
        private int choice;
        private int chosenUserCount;
        private double ratio;
        private boolean correct;
    }

    private static class QuizQuestionStat extends BaseData {
        private int pageId;
        private int questionType;
        private double correctRatio;
        private List<QuizChoiceStat> choices;
        private CorrectAnswer correctAnswer;
    }
    public long getQuizId() {
        return quiz != null ? quiz.id : 0;
    }

    /**
     * Maps option number to the count of users who chose it, but only when the quiz has exactly
     * one question; otherwise the map is empty. Options (0, 12) and (1, 5) give {0=12, 1=5}, and a
     * repeated option keeps the later count.
     */
    public Map<Integer, Integer> getSingleQuestionAnswerCountMap() {
        Map<Integer, Integer> result = new HashMap<>();
        if (!CollectionUtils.isEmpty(questions) && questions.size() == 1) {
            for (QuizChoiceStat stat : questions.get(0).choices) {
                result.put(stat.choice, stat.chosenUserCount);
            }
        }
        return result;
    }
}
