/*
 * Lets TutorAspect's advice proceed into BrowserViewClosure.cancelResult when a dialog is
 * cancelled.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.DialogInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogCancelClosure extends AroundClosure {
    public DialogCancelClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the state fixed at construction, not args: the BrowserViewClosure, the dialog, then
     * the join point.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserViewClosure.cancelResult((BrowserViewClosure) state[0], (DialogInterface) state[1], (JoinPoint) state[2]);
        return null;
    }
}
