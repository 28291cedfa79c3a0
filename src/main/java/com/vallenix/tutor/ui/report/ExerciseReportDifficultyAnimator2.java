/*
 * An AnimatorListenerAdapter with a single override that acts only when the animation ends; it
 * holds the item view for as long as it stays registered.
 */
package com.vallenix.tutor.ui.report;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends ExerciseReportDifficultyItemView.animatePosition: the view is enabled again when the slide
 * ends, as in the legacy item view.
 */
class ExerciseReportDifficultyAnimator2 extends AnimatorListenerAdapter {
    private final ExerciseReportDifficultyItemView view;

    ExerciseReportDifficultyAnimator2(ExerciseReportDifficultyItemView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The animator calls onAnimationEnd after a cancel too, so the view is enabled again even
        // when the slide is cut short.
        view.setEnabled(true);
    }
}
