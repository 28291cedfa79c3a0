/*
 * An AspectJ around-closure whose run calls evalJsOrPendingUtilJsReady with the stored fragment,
 * three Strings and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThreeStringStoreClosure extends AroundClosure {
    public ThreeStringStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The Strings are passed in slot order 1, 2, 3, so swapping slots changes the arguments.
        // Null is returned.
        WebInterfaceBrowserFragmentBase.evalJsOrPendingUtilJsReady((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
