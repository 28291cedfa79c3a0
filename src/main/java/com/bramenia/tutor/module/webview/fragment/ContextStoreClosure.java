/*
 * An AspectJ around-closure that replays a captured renderBody call using the fragment and join
 * point stored in its state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContextStoreClosure extends AroundClosure {
    public ContextStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args passed to run are ignored. Only state[0] and state[1] are read, and the method
        // returns null.
        WebInterfaceBrowserFragmentBase.renderBody((WebInterfaceBrowserFragmentBase) state[0], (JoinPoint) state[1]);
        return null;
    }
}
