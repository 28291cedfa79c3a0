/*
 * Replays a captured permission-result call through WebViewInterfaceAspect.handlePermissionResult.
 * After the receiver, it unpacks an int code, a String array, an int array and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PermissionResultClosure extends AroundClosure {
    public PermissionResultClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The String[] and int[] slots are passed as the same array objects, since a cast does not
        // copy them.
        WebViewInterfaceAspect.handlePermissionResult((WebViewInterfaceAspect) state[0], Conversions.intValue(state[1]), (String[]) state[2], (int[]) state[3], (JoinPoint) state[4]);
        return null;
    }
}
