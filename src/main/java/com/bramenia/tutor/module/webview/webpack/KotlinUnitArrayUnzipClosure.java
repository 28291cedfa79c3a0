/*
 * AspectJ around-advice closure. run hands the captured UnzipTask, Unit array and join point to
 * UnzipTask.performUnzip, returns its result and lets any Throwable propagate to the caller.
 */
package com.bramenia.tutor.module.webview.webpack;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class KotlinUnitArrayUnzipClosure extends AroundClosure {
    public KotlinUnitArrayUnzipClosure(Object[] args) {
        super(args);
    }

    @Override public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return UnzipTask.performUnzip((UnzipTask) state[0], (Unit[]) state[1], (JoinPoint) state[2]);
    }
}
