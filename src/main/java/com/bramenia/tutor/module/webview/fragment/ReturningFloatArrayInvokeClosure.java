/*
 * An AspectJ around-closure whose run returns the result of validateRectRatio, called with the
 * stored fragment, float array and join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReturningFloatArrayInvokeClosure extends AroundClosure {
    public ReturningFloatArrayInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] must be a float[] or null, and whatever validateRectRatio returns is handed
        // back to the caller as an Object.
        return WebInterfaceBrowserFragmentBase.validateRectRatio((WebInterfaceBrowserFragmentBase) state[0], (float[]) state[1], (JoinPoint) state[2]);
    }
}
