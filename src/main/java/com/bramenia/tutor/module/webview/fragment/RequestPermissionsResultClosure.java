/*
 * Around closure for a permission-result call. run casts slot 0 to the fragment, unboxes the
 * request code boxed in slot 1, takes the grant array from slot 2 and the join point from slot 3,
 * then calls onRequestPermissionsResultBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RequestPermissionsResultClosure extends AroundClosure {
    public RequestPermissionsResultClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        WebInterfaceBrowserFragmentPermissionsDispatcher.onRequestPermissionsResultBody((WebInterfaceBrowserFragmentBase) state[0], Conversions.intValue(state[1]), (int[]) state[2], (JoinPoint) state[3]);
        return null;
    }
}
