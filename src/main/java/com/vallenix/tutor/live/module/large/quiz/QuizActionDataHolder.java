/*
 * Keeps one shared quiz state for the whole process: whether a quiz is active, which quiz module
 * kind it is, and the current quiz view and callback, all as public fields that callers read and
 * write directly.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.ui.widget.ExerciseBarView2;

public class QuizActionDataHolder {
    private static QuizActionDataHolder instance;
    public boolean quizActive;
    public ExerciseBarView2.QuizCallback quizCallback;
    public ExerciseBarView2.QuizView quizView;
    /**
     * Stays UNKNOWN until a caller sets it.
     */
    public ActiveQuizModule activeModule = ActiveQuizModule.UNKNOWN;

    private QuizActionDataHolder() {
    }

    public static QuizActionDataHolder getInstance() {
        if (instance == null) {
            synchronized (QuizActionDataHolder.class) {
                if (instance == null) {
                    instance = new QuizActionDataHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Drops only the view and callback references; quizActive and activeModule keep their values.
     */
    public final void clearViews() {
        this.quizView = null;
        this.quizCallback = null;
    }

    public enum ActiveQuizModule {
        UNKNOWN,
        SINGLE,
        MULTIPLE
    }
}
