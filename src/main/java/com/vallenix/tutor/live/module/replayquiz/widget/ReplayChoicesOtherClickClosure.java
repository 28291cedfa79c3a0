/*
 * Around closure for single-choice clicks: run casts the captured state to listener, View and
 * JoinPoint, hands them to SingleChoiceClickListener.handleSingleChoiceClick and returns null, and
 * is declared to throw Throwable.
 */
package com.vallenix.tutor.live.module.replayquiz.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayChoicesOtherClickClosure extends AroundClosure {
    public ReplayChoicesOtherClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] obj = this.state;
        ReplayChoicesAnswerSheetView.SingleChoiceClickListener.handleSingleChoiceClick(
                (ReplayChoicesAnswerSheetView.SingleChoiceClickListener) obj[0], (View) obj[1],
                (JoinPoint) obj[2]);
        return null;
    }
}
