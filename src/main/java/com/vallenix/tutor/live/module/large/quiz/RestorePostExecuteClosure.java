/*
 * Defers SingleQuizPresenter$10$1.onPostExecuteBody for around advice, then calls it with the
 * task, its Void result and the join point from state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the restore task's onPostExecute; state packs the task, the result and the join point.
 */
public class RestorePostExecuteClosure extends AroundClosure {
    public RestorePostExecuteClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // A Void slot can only hold null, and the body itself returns nothing.
        SingleQuizPresenter$10$1.onPostExecuteBody((SingleQuizPresenter$10$1) state[0], (Void) state[1], (JoinPoint) state[2]);
        return null;
    }
}
