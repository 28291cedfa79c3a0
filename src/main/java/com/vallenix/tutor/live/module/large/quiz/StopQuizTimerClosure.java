/*
 * Around-advice closure shared by the single and multi quiz views for stopping the quiz timer; it
 * dispatches on the runtime type of state[0].
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StopQuizTimerClosure extends AroundClosure {
    public StopQuizTimerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // SingleQuizModuleView goes to its static body with the join point; anything else is cast
        // to MultiQuizModuleView and its stopQuizTimer is called directly, without the join point.
        if (this.state[0] instanceof SingleQuizModuleView) {
            SingleQuizModuleView.stopQuizTimerBody((SingleQuizModuleView) this.state[0], (JoinPoint) this.state[1]);
            return null;
        }
        ((MultiQuizModuleView) this.state[0]).stopQuizTimer();
        return null;
    }
}
