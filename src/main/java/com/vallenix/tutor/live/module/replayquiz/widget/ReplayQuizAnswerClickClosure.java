/*
 * Around closure that replays a captured submit click by passing listener, View and JoinPoint from
 * its state array to SubmitClickListener.runClick; the arguments given to run are not read.
 */
package com.vallenix.tutor.live.module.replayquiz.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayQuizAnswerClickClosure extends AroundClosure {
    public ReplayQuizAnswerClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        SubmitClickListener.runClick((SubmitClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
