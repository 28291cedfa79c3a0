/*
 * An AspectJ around-closure whose run calls navigateNative with the stored fragment, a String, a
 * boolean and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringBooleanArgsInvokeClosure extends AroundClosure {
    public StringBooleanArgsInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[2] is unboxed with Conversions.booleanValue, where a null slot becomes false and
        // Boolean.TRUE becomes true.
        WebInterfaceBrowserFragmentBase.navigateNative((WebInterfaceBrowserFragmentBase) state[0], (String) state[1], Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
