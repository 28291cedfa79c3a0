/*
 * Lets around advice proceed into WXMiniProgramShareBean's advised setMiniProgram body; state
 * holds the share bean, the WXMiniProgramBean to set, and the join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramShareSetMiniProgramClosure extends AroundClosure {
    public WXMiniProgramShareSetMiniProgramClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramShareBean.setMiniProgram_aroundBody18((WXMiniProgramShareBean) objArr[0], (WXMiniProgramBean) objArr[1], (JoinPoint) objArr[2]);
        // Null is returned because the setter has no value.
        return null;
    }
}
