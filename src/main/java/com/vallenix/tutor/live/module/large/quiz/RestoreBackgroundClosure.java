/*
 * Lets around advice on the restore task's doInBackground proceed into
 * SingleQuizPresenter$10$1.doInBackgroundBody, with the task, its Void params and the join point.
 */
package com.vallenix.tutor.live.module.large.quiz;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the restore task's doInBackground; state packs the task, its params and the join point.
 */
public class RestoreBackgroundClosure extends AroundClosure {
    public RestoreBackgroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The body's result is passed back as run's return value.
        return SingleQuizPresenter$10$1.doInBackgroundBody((SingleQuizPresenter$10$1) state[0], (Void[]) state[1], (JoinPoint) state[2]);
    }
}
