/*
 * Around-closure built by ExitDialogCallback.invoke; run passes the callback, the dialog and the
 * join point from state to onConfirmBody and returns its Unit to the advice.
 */
package com.vallenix.tutor.live.module.englishquiz;

import org.aspectj.runtime.internal.AroundClosure;

public class DialogClosure extends AroundClosure {
    public DialogClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        return ExitDialogCallback.onConfirmBody((ExitDialogCallback) this.state[0], (android.content.DialogInterface) this.state[1], (org.aspectj.lang.JoinPoint) this.state[2]);
    }
}
