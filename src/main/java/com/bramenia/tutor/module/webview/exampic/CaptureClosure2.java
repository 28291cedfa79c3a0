/*
 * Around-advice closure whose run passes the captured Intent and join point, in that state order,
 * to IntentHandler.handle. It boxes the boolean result because run must return an Object.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CaptureClosure2 extends AroundClosure {
    public CaptureClosure2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return Conversions.booleanObject(IntentHandler.handle((Intent) state[0], (JoinPoint) state[1]));
    }
}
