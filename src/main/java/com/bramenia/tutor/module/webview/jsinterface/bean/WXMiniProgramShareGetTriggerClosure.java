/*
 * Runs WXMiniProgramShareBean's advised getTrigger body once around advice proceeds, with the bean
 * and JoinPoint read from state and the result returned unchanged.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareGetTriggerClosure extends AroundClosure {
    public WXMiniProgramShareGetTriggerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramShareBean.getTrigger_aroundBody20((WXMiniProgramShareBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
