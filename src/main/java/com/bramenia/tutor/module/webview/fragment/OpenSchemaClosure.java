/*
 * Lets around advice proceed into OpenSchemaBridgeCallback.Companion.handleOpenSchema, on the
 * top-level callback type, with the stored callback, bean and JoinPoint.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class OpenSchemaClosure extends AroundClosure {
    public OpenSchemaClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 must be the top-level OpenSchemaBridgeCallback, not the fragment's nested type of
        // that name.
        OpenSchemaBridgeCallback.Companion.handleOpenSchema((OpenSchemaBridgeCallback) state[0], (BaseBean2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
