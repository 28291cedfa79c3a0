/*
 * Closure that casts its state back to the workaround, the activity and the join point, in that
 * order. It runs the static assistActivity body and returns null because that body is void.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssistActivityClosure extends AroundClosure {
    public AssistActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        AndroidBug5497Workaround.assistActivity(
                (AndroidBug5497Workaround) state[0],
                (Activity) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
