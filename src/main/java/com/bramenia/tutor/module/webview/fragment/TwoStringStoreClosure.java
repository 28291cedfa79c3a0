/*
 * An AspectJ around-closure whose run calls onUploadPicSuccess with the fragment, two Strings and
 * join point held in its state array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TwoStringStoreClosure extends AroundClosure {
    public TwoStringStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slot order fragment, String, String, JoinPoint must match construction. Any
        // Throwable propagates.
        WebInterfaceBrowserFragmentBase.onUploadPicSuccess((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
