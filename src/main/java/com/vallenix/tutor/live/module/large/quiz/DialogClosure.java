/*
 * Around closure that unpacks a SingleQuizDialogListener, a DialogInterface and a join point from
 * its captured state. Unlike the closures that return null, it passes on whatever
 * SingleQuizDialogListener.dismissAndNotifyBody returns.
 */
package com.vallenix.tutor.live.module.large.quiz;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogClosure extends AroundClosure {

    public DialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        SingleQuizDialogListener singleQuizDialogListener = (SingleQuizDialogListener) state[0];
        return SingleQuizDialogListener.dismissAndNotifyBody(singleQuizDialogListener, (DialogInterface) state[1], (JoinPoint) state[2]);
    }
}
