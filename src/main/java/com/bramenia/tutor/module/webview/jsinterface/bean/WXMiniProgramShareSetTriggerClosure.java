/*
 * Lets around advice proceed into WXMiniProgramShareBean's advised setTrigger body, using the
 * bean, the String at index 1 and the join point at index 2.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareSetTriggerClosure extends AroundClosure {
    public WXMiniProgramShareSetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramShareBean.setTrigger_aroundBody22((WXMiniProgramShareBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // Null, as the setter yields nothing to pass back.
        return null;
    }
}
