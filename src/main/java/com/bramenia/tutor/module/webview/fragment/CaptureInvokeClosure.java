/*
 * An AspectJ around-closure whose run calls webviewCapture with the stored fragment, CaptureBean
 * and join point, and lets any Throwable from that call escape.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CaptureInvokeClosure extends AroundClosure {
    public CaptureInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Nothing is returned, so code that proceeds through this closure always gets null back.
        WebInterfaceBrowserFragmentBase.webviewCapture((WebInterfaceBrowserFragmentBase) state[0], (CaptureBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
