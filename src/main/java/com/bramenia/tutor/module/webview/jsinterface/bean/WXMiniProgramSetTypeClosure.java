/*
 * Proceeds into WXMiniProgramBean's advised setType body, passing the bean, the String at state
 * index 1 and the join point.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WXMiniProgramSetTypeClosure extends AroundClosure {
    public WXMiniProgramSetTypeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        WXMiniProgramBean.setType_aroundBody14((WXMiniProgramBean) objArr[0], (String) objArr[1], (JoinPoint) objArr[2]);
        // run must return an Object, and a void setter has none, so null is returned.
        return null;
    }
}
