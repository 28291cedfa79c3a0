/*
 * Holds one exercise's answers, keyed by question index, along with its sheet, version and
 * exercise type, which is PRECLASS unless set. getTotalTime adds up the time of every stored
 * answer. isAllQuestionsDone walks indexes from 0 up to the sheet's question count and checks each
 * answer. Both methods lock on the answer map, the same lock getUserAnswers takes.
 */
package com.vallenix.tutor.legacy.question.data;

import com.vallenix.tutor.legacy.question.data.answer.ImageAnswer;
import com.vallenix.tutor.legacy.question.data.answer.UserAnswer;

import java.util.HashMap;
import java.util.Map;

public class Exercise extends BaseExercise {
    private int version;

    /**
     * Keys are question indexes starting at 0, checked against the sheet's question count in
     * isAllQuestionsDone.
     */
    private HashMap<Integer, UserAnswer> userAnswers = new HashMap();

    private Sheet sheet;

    private ExerciseType exerciseType = ExerciseType.PRECLASS;

    public int getTotalTime() {
        if (this.userAnswers == null) {
            return 0;
        }
        int time = 0;
        // Example: answers with times 30, 45 and 0 give 75, and an empty map gives 0.
        synchronized (this.userAnswers) {
            for (UserAnswer answer : this.userAnswers.values()) {
                time += answer.getTime();
            }
            return time;
        }
    }

    public boolean isAllQuestionsDone() {
        if (this.userAnswers == null) {
            return false;
        }
        synchronized (this.userAnswers) {
            // An index with no stored answer counts as not done, so a sheet of 3 questions needs
            // entries at 0, 1 and 2.
            for (int i = 0; i < this.sheet.getQuestionCount(); ++i) {
                UserAnswer userAnswer = this.userAnswers.get(i);
                // Post-class image answers are skipped even when they hold no images, so they
                // never block completion.
                if (this.exerciseType == ExerciseType.POSTCLASS && userAnswer != null
                        && userAnswer.getAnswer() instanceof ImageAnswer) {
                    continue;
                }

                if (userAnswer == null || !userAnswer.isDone()) {
                    return false;
                }
            }
        }
        return true;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Map<Integer, UserAnswer> getUserAnswers() {
        synchronized (this.userAnswers) {
            return this.userAnswers;
        }
    }

    public Sheet getSheet() {
        return this.sheet;
    }

    public void setExerciseType(ExerciseType exerciseType) {
        this.exerciseType = exerciseType;
    }
}
