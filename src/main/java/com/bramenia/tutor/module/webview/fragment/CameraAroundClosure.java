/*
 * Lets the advice proceed into CameraAction.invokeBody, reading the action and join point in the
 * order invokeAction packed them, and returns that Unit.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs CameraAction's invoke body
public class CameraAroundClosure extends AroundClosure {
    public CameraAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        return CameraAction.invokeBody((CameraAction) state[0], (JoinPoint) state[1]);
    }
}
