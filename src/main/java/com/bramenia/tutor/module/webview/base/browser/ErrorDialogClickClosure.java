/*
 * Proceeding through this closure runs ErrorDialogClickListener.onDialogProceedBody with the bound
 * listener, DialogInterface and JoinPoint; its return value goes back to the aspect as is.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ErrorDialogClickClosure extends AroundClosure {
    public ErrorDialogClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return ErrorDialogClickListener.onDialogProceedBody((ErrorDialogClickListener) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
    }
}
