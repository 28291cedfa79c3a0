/*
 * Around closure that routes a captured click to PageDownClickListener.runClick, taking the
 * listener, View and JoinPoint from state indexes 0 to 2 and returning null.
 */
package com.vallenix.tutor.live.module.replayquiz.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayQuizItemClickClosure extends AroundClosure {
    public ReplayQuizItemClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        PageDownClickListener.runClick((PageDownClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
