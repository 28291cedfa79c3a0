/*
 * Around-advice closure: run passes the captured DialogConfirmListener, DialogInterface and join
 * point to DialogConfirmListener.invokeBody and returns its result unchanged to the advice.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class QuizDialogClosure extends AroundClosure {
    public QuizDialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return DialogConfirmListener.invokeBody((DialogConfirmListener) state[0], (DialogInterface) state[1],(JoinPoint) state[2]);
    }
}
