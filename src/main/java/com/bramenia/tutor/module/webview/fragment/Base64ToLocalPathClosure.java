/*
 * Holds the Base64ToLocalPathHandler, its BaseBean2 request and the JoinPoint, and on run forwards
 * them to the handler's dispatch body.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class Base64ToLocalPathClosure extends AroundClosure {
    public Base64ToLocalPathClosure(Object[] args) {
        // AroundClosure keeps the array as state; slots 0 to 2 must be handler, bean and
        // JoinPoint.
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragment.Base64ToLocalPathHandler.dispatch((CommonWebInterfaceBrowserFragment.Base64ToLocalPathHandler) state[0], (BaseBean2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
