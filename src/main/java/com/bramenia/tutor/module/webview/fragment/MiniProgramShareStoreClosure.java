/*
 * An AspectJ around-closure whose run calls shareWXMiniProgramHandler with the fragment,
 * mini-program share bean and join point captured at construction.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniProgramShareStoreClosure extends AroundClosure {
    public MiniProgramShareStoreClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The result is discarded and null is returned. Any Throwable raised by the handler
        // propagates to whoever proceeds through this closure.
        WebInterfaceBrowserFragmentBase.shareWXMiniProgramHandler((WebInterfaceBrowserFragmentBase) state[0], (WXMiniProgramShareBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
