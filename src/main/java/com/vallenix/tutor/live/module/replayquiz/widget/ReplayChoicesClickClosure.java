/*
 * Around closure that forwards a captured click to MultiChoiceClickListener.handleOptionClick; the
 * state array must hold the listener, the clicked View and the JoinPoint in that order, or the
 * casts throw ClassCastException.
 */
package com.vallenix.tutor.live.module.replayquiz.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayChoicesClickClosure extends AroundClosure {
    public ReplayChoicesClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        ReplayChoicesAnswerSheetView.MultiChoiceClickListener.handleOptionClick(
                (ReplayChoicesAnswerSheetView.MultiChoiceClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
