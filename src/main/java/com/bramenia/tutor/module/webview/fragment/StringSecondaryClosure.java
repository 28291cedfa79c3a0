/*
 * An AspectJ around-closure whose run forwards the stored fragment, String and join point to
 * setIcon, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringSecondaryClosure extends AroundClosure {
    public StringSecondaryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only state[0] to state[2] are read. The args parameter has no effect.
        WebInterfaceBrowserFragmentBase.setIcon((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
