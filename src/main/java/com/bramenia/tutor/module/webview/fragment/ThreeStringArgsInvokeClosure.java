/*
 * An AspectJ around-closure whose run calls evalJs2 with the fragment, three Strings and the join
 * point stored in its state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThreeStringArgsInvokeClosure extends AroundClosure {
    public ThreeStringArgsInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // There are five slots: the fragment, the Strings in slots 1 to 3, and the JoinPoint last.
        // Any Throwable propagates.
        WebInterfaceBrowserFragmentBase.evalJs2((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (String) state[2], (String) state[3], (JoinPoint) state[4]);
        return null;
    }
}
