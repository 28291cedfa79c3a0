/*
 * Sends a saved capture-bridge request to CaptureBridgeCallback.handleCapture when around advice
 * proceeds, with the callback, bean and JoinPoint from construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class CaptureBridgeClosure extends AroundClosure {
    public CaptureBridgeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragment.CaptureBridgeCallback.handleCapture((CommonWebInterfaceBrowserFragment.CaptureBridgeCallback) state[0], (BaseBean2) state[1], (JoinPoint) state[2]);
        // The null return is what proceed() gives back to the advice for this call.
        return null;
    }
}
