/*
 * Represents an exercise session: a sheet of questions, user answers keyed by question index,
 * counts, times, a version and an exercise type that defaults to PRECLASS. Reads and iterations of
 * the answer map synchronize on the map itself. Because getUserAnswers hands out that same map,
 * callers that modify or iterate it lock on it too. isAllQuestionsDone and getTotalTime derive
 * their results from the map.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.data.IExercise;
import com.vallenix.tutor.data.other.ExerciseType;

import java.util.HashMap;
import java.util.Map;

public class Exercise extends BaseExercise implements IExercise {
    private int correctCount;
    private int finishCount;
    private int quizId;
    private Sheet sheet;
    private long currentTime;
    private long createdTime;
    private int elapsedTime;
    private int version;
    private ExerciseType exerciseType = ExerciseType.PRECLASS;
    /**
     * Keyed by question index from 0 to sheet.getQuestionCount()-1, as isAllQuestionsDone reads
     * it; the map also serves as the lock.
     */
    private HashMap<Integer, UserAnswer> userAnswers = new HashMap<Integer, UserAnswer>();

    /**
     * Sums the time of each answer; with no answers the result is 0.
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
     * quizType is not read. The loop walks every index of the sheet, and a missing or unfinished
     * answer ends the check with false. For POSTCLASS an ImageAnswer is skipped even when not
     * done, so a three-question sheet answered {0: done, 1: image not done, 2: done} counts as all
     * done. A null map gives false.
     */
    @Override
    public boolean isAllQuestionsDone(int quizType) {
        if (userAnswers != null) {
            synchronized (userAnswers) {
                for (int i = 0; i < sheet.getQuestionCount(); i++) {
                    UserAnswer userAnswer = userAnswers.get(i);
                    if (exerciseType == ExerciseType.POSTCLASS && userAnswer != null && userAnswer.getAnswer() instanceof ImageAnswer) {
                        continue;
                    }
                    if (userAnswer == null || !userAnswer.isDone()) {
                        return false;
                    }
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
     * The lock is released on return, so it guards only the read of the field; the caller receives
     * the live map.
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
     * Precondition: isSubmitted() must be true, otherwise a RuntimeException is thrown.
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

    public void setExerciseType(ExerciseType type) {
        this.exerciseType = type;
    }

    public ExerciseType getExerciseType() {
        return exerciseType;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }
}
