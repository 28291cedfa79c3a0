/*
 * Proceeding through this closure runs SslDialogClickListener.onDialogCancelBody with the bound
 * listener, DialogInterface and JoinPoint and returns that result to the aspect; run ignores the
 * args it receives.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SslDialogClickClosure extends AroundClosure {
    public SslDialogClickClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SslDialogClickListener.onDialogCancelBody((SslDialogClickListener) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
    }
}
