/*
 * An AspectJ around-closure whose run calls onUploadPicFail with the fragment, String and join
 * point captured at construction, propagating any Throwable.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StringInvokeClosure extends AroundClosure {
    public StringInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The slot order fragment, String, JoinPoint must match how the state array was built.
        WebInterfaceBrowserFragmentBase.onUploadPicFail((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
