/*
 * Around-advice closure for processActivityResult. The state array holds requestCode and
 * resultCode as boxed Integers, which Conversions.intValue unboxes before
 * processActivityResultImpl receives them with the helper, intent and join point.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ProcessActivityResultClosure extends AroundClosure {
    public ProcessActivityResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewImageActionHelper.processActivityResultImpl((WebViewImageActionHelper) state[0], Conversions.intValue(state[1]), Conversions.intValue(state[2]), (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
