/*
 * When around advice proceeds, run passes the captured view, ActionCallback and join point to
 * MultiQuizModuleView.doSetCallback and returns null.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.interfaces.callback.ActionCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizPresenterAttachClosure extends AroundClosure {
    public QuizPresenterAttachClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Reads the state set by the constructor; the args parameter is ignored.
        Object[] state = this.state;
        MultiQuizModuleView.doSetCallback((MultiQuizModuleView) state[0], (ActionCallback) state[1],(JoinPoint) state[2]);
        return null;
    }
}
