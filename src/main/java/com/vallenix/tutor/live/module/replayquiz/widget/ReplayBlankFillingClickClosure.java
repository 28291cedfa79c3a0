/*
 * AspectJ around closure whose run calls BlankClickListener.onClickAdvice with the listener,
 * clicked View and JoinPoint held at indexes 0, 1 and 2 of its captured state, then returns null.
 */
package com.vallenix.tutor.live.module.replayquiz.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayBlankFillingClickClosure extends AroundClosure {
    public ReplayBlankFillingClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        ReplayBlankFillingAnswerSheetView.BlankClickListener.onClickAdvice(
                (ReplayBlankFillingAnswerSheetView.BlankClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
