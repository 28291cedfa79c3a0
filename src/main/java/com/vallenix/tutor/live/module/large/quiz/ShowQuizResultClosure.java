/*
 * Lets AspectJ advice resume into SingleQuizModuleView.showQuizResultBody for the view held in
 * state[0].
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowQuizResultClosure extends AroundClosure {
    public ShowQuizResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing is returned, so advice calling proceed receives null.
        SingleQuizModuleView.showQuizResultBody((SingleQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
