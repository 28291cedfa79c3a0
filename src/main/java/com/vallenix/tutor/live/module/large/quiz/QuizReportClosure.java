/*
 * Around-advice closure that delivers a captured QuizReport to one of two handlers, chosen by the
 * runtime type of the object in slot 0.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.QuizReport;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizReportClosure extends AroundClosure {
    public QuizReportClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A CxClosure3 target goes to CxClosure3.handleApply and returns early; any other target
        // is cast to QuizReportCallback below, which throws ClassCastException if it is neither.
        if (state[0] instanceof CxClosure3) {
            CxClosure3.handleApply((CxClosure3) state[0], (QuizReport) state[1], (JoinPoint) state[2]);
            return null;
        }
        QuizReportCallback.applyBody((QuizReportCallback) state[0], (QuizReport) state[1],(JoinPoint) state[2]);
        return null;
    }
}
