/*
 * AroundClosure for SharingStartedAction.invoke; run casts state slot 0 to the action and slot 1
 * to the join point, and returns the Unit from invokeBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharingStartedClosure extends AroundClosure {
    public SharingStartedClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SharingStartedAction.invokeBody((SharingStartedAction) state[0], (JoinPoint) state[1]);
    }
}
