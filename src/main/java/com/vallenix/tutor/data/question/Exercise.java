/*
 * Tracks one answering session: a map of user answers keyed by question index, the answer sheet,
 * and counters. getTotalTime and isAllQuestionsDone read the map under its own lock, and the
 * number of indexes to check comes from the sheet.
 */
package com.vallenix.tutor.data.question;

import com.vallenix.android.common.data.IExercise;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次作答.
 * 可以是某种题型的刷题、练习等.
 */
public class Exercise extends BaseExercise implements IExercise {
    /**
     * Keyed by question index from 0; this map is also the lock object for reads in this class.
     */
    private HashMap<Integer, UserAnswer> userAnswers = new HashMap<Integer, UserAnswer>();
    private long currentTime; // 当前时间戳.
    private Sheet sheet; // 答题卡
    private int version;
    private int correctCount;
    private int finishCount;
    private int quizId; // 卷子编号

    /**
     * Sums each answer's time: answers with times 30 and 45 give 75, and an empty map gives 0.
     */
    public int getTotalTime() {
        int time = 0;
        if (userAnswers != null) {
            synchronized (userAnswers) {
                for (UserAnswer userAnswer : userAnswers.values()) {
                    time += userAnswer.getTime();
                }
            }
        }
        return time;
    }

    /**
     * Requires a sheet; checks indexes 0 to questionCount-1 and stops at the first missing or
     * unfinished answer, so a sheet with 0 questions yields true.
     */
    public boolean isAllQuestionsDone(int position) {
        if (userAnswers != null) {
            synchronized (userAnswers) {
                for (int i = 0; i < sheet.getQuestionCount(); i++) {
                    UserAnswer userAnswer = userAnswers.get(i);

                    if (userAnswer == null || !userAnswer.isDone())
                        return false;
                }
                return true;
            }
        }
        return false;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the live map and releases the lock on return, so callers iterating it should
     * synchronize on it as getTotalTime does.
     */
    public Map<Integer, UserAnswer> getUserAnswers() {
        synchronized (userAnswers) {
            return userAnswers;
        }
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public Sheet getSheet() {
        return sheet;
    }

    /**
     * Throws RuntimeException unless isSubmitted() is true.
     */
    public int getCorrectCount() {
        if (!isSubmitted()) {
            throw new RuntimeException("It is not a finished Exercise");
        }
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getQuizId() {
        return quizId;
    }
}
