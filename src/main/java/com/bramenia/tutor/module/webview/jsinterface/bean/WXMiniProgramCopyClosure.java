/*
 * Lets around advice proceed into WXMiniProgramBean's advised copy body; state must hold the bean,
 * then four String arguments in copy's parameter order, then the JoinPoint at index 5.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramCopyClosure extends AroundClosure {
    public WXMiniProgramCopyClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return WXMiniProgramBean.copy_aroundBody24((WXMiniProgramBean) objArr[0], (String) objArr[1], (String) objArr[2], (String) objArr[3], (String) objArr[4], (JoinPoint) objArr[5]);
    }
}
