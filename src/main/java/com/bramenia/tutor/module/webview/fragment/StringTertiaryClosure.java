/*
 * An AspectJ around-closure whose run forwards the stored fragment, String and join point to
 * setImage, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringTertiaryClosure extends AroundClosure {
    public StringTertiaryClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[1] is cast to String, so a non-String value throws ClassCastException.
        WebInterfaceBrowserFragmentBase.setImage((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
