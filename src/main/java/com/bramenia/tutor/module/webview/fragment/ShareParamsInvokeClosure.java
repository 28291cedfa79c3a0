/*
 * An AspectJ around-closure whose run calls ShareParamsHolder.handleDownloadStart with a stored
 * ShareParamsHolder, four Strings, a long and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareParamsInvokeClosure extends AroundClosure {
    public ShareParamsInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // state[0] is a ShareParamsHolder, not the fragment. state[5] is unboxed with
        // Conversions.longValue, so a null slot becomes 0 and, for example, Long 1024 arrives as
        // 1024L.
        ShareParamsHolder.handleDownloadStart((ShareParamsHolder) state[0], (String) state[1], (String) state[2], (String) state[3], (String) state[4], Conversions.longValue(state[5]), (JoinPoint) state[6]);
        return null;
    }
}
