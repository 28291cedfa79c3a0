/*
 * An AspectJ around-closure whose run forwards its stored fragment, WXMiniProgramShareBean and
 * join point to shareWXMiniProgram, then returns null.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MiniProgramShareInvokeClosure extends AroundClosure {
    public MiniProgramShareInvokeClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Any Throwable from the call escapes run unchanged. The args parameter plays no part in
        // the call.
        WebInterfaceBrowserFragmentBase.shareWXMiniProgram((WebInterfaceBrowserFragmentBase) state[0], (WXMiniProgramShareBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
