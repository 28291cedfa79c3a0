/*
 * Holds a wrapper, a view and a tip-retry bundle for a QuizActionViewHolderBinder, and, as an
 * ArrayList, carries that view followed by a new binder as its two elements, in that order.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.live.ui.TipRetryView;

import java.util.ArrayList;

class QuizActionViewWrapperClosure extends ArrayList<Object> {
    final TipRetryView.TipRetryBundle bundle;
    final QuizActionViewWrapper wrapper;
    final View view;

    QuizActionViewWrapperClosure(QuizActionViewWrapper quizActionViewWrapper, View view, TipRetryView.TipRetryBundle tipRetryBundle) {
        this.wrapper = quizActionViewWrapper;
        this.view = view;
        this.bundle = tipRetryBundle;
        add(this.view);
        add(new QuizActionViewHolderBinder(this));
    }
}
