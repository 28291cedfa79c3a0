/*
 * Lets AspectJ advice resume into SingleQuizModuleView.setQuizIdBody with the view and the String
 * id captured in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetQuizIdClosure2 extends AroundClosure {
    public SetQuizIdClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The id is passed as a String cast, so a null in state[1] reaches the body unchanged.
        SingleQuizModuleView.setQuizIdBody((SingleQuizModuleView) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
