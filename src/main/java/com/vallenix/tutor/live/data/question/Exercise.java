/*
 * Holds one exercise sheet together with the student's answers, kept in a map by question index,
 * plus counters and timing. The methods that read the map lock on it while they total the
 * per-answer times or check completion across the sheet's question count.
 */
package com.vallenix.tutor.live.data.question;

import com.vallenix.tutor.live.data.ExerciseType;

import java.util.HashMap;
import java.util.Map;

/**
 * 习题
 */
public class Exercise extends BaseExercise {

    private Sheet sheet;

    private long currentTime;
    private long createdTime;
    /**
     * Keys are question indexes from 0 to the sheet's question count minus one, which is how
     * isAllQuestionsDone looks them up.
     */
    private HashMap<Integer, UserAnswer> userAnswers = new HashMap<>();
    private int version;

    private int elapsedTime;
    /** 正确的题目数 */
    private int correctCount;

    private int finishCount;
    private int quizId;
    private ExerciseType exerciseType = ExerciseType.PRECLASS;

    public int getTotalTime() {
        if (userAnswers == null) {
            return 0;
        }
        synchronized (userAnswers) {
            int time = 0;
            for (UserAnswer answer : userAnswers.values()) {
                time += answer.getTime();
            }
            return time;
        }
    }

    /**
     * Walks every index on the sheet, so sheet must be set, and a sheet with zero questions counts
     * as done. After class an image answer is skipped even when it holds no images; any other
     * missing or unfinished entry returns false.
     */
    public boolean isAllQuestionsDone(final int sheetId) {
        if (userAnswers == null) {
            return false;
        }
        synchronized (userAnswers) {
            for (int i = 0; i < sheet.getQuestionCount(); ++i) {
                UserAnswer userAnswer = userAnswers.get(i);
                if (exerciseType == ExerciseType.POSTCLASS && userAnswer != null &&
                        userAnswer.getAnswer() instanceof ImageAnswer) {
                    continue;
                }
                if (userAnswer == null || !userAnswer.isDone()) {
                    return false;
                }
            }
            return true;
        }
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The lock covers only the return; the caller gets the live map, not a copy.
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
     * Throws unless isSubmitted reports the exercise as submitted.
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

    public void setExerciseType(ExerciseType exerciseType) {
        this.exerciseType = exerciseType;
    }

    public ExerciseType getExerciseType() {
        return exerciseType;
    }

    public int getElapsedTime() {
        return elapsedTime;
    }
}
