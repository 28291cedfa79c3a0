/*
 * Around closure that ignores its run args and casts its captured state to a SingleQuizModuleView,
 * an AsyncDataCallback and a join point, in that order. It passes them to
 * SingleQuizModuleView.loadCorrectCountRankBody and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClosure extends AroundClosure {

    public ViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleQuizModuleView singleQuizModuleView = (SingleQuizModuleView) state[0];
        SingleQuizModuleView.loadCorrectCountRankBody(singleQuizModuleView, (AsyncDataCallback) state[1], (JoinPoint) state[2]);
        return null;
    }
}
