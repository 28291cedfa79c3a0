/*
 * Around closure that routes a captured click to PageUpClickListener.runClick using the listener,
 * View and JoinPoint stored at construction; its result is always null.
 */
package com.vallenix.tutor.live.module.replayquiz.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplayQuizPanelClickClosure extends AroundClosure {
    public ReplayQuizPanelClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        PageUpClickListener.runClick((PageUpClickListener) obj[0], (View) obj[1], (JoinPoint) obj[2]);
        return null;
    }
}
