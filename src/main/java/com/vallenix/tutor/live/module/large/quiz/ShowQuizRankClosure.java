package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.runtime.internal.Conversions;
import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that lets around advice proceed into the team rank display of SingleQuizModuleView.
 */
public class ShowQuizRankClosure extends AroundClosure {
    public ShowQuizRankClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slots are 0 view, 1 rank data, 2 highlight flag, 3 JoinPoint; the body is void.
        SingleQuizModuleView.showQuizRankBody((SingleQuizModuleView) state[0], (AsyncDataCallback) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
