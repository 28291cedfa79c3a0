/*
 * An AspectJ around-closure whose run passes its stored fragment, String and join point to
 * setDescription, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringDisplayClosure extends AroundClosure {
    public StringDisplayClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] may be null. The args passed to run are ignored.
        WebInterfaceBrowserFragmentBase.setDescription((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
