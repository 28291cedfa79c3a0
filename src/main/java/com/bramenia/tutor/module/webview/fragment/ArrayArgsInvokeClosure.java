/*
 * An AspectJ around-closure whose run calls WebInterfaceBrowserFragmentBase.evalJs3 with the
 * fragment, String, Object[] and JoinPoint it captured when it was built.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ArrayArgsInvokeClosure extends AroundClosure {
    public ArrayArgsInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args passed to run are ignored. The state slots must be in the order fragment,
        // String, Object[], JoinPoint, or a cast throws ClassCastException.
        WebInterfaceBrowserFragmentBase.evalJs3((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (Object[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
