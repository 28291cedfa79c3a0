/*
 * Around closure whose run ignores its args parameter and passes the captured state to
 * CxClosure4.handleApply. The state holds the CxClosure4 instance, the CorrectCountRank and the
 * join point, in that order, and run returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.CorrectCountRank;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CorrectCountRankClosure extends AroundClosure {

    public CorrectCountRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CxClosure4.handleApply((CxClosure4) state[0], (CorrectCountRank) state[1], (JoinPoint) state[2]);
        return null;
    }
}
