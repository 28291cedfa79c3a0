/*
 * Lets AspectJ advice resume into SingleQuizModuleView.hideQuizBody for the view held in state[0].
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HideQuizClosure2 extends AroundClosure {
    public HideQuizClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Nothing is returned, so advice calling proceed receives null.
        SingleQuizModuleView.hideQuizBody((SingleQuizModuleView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
