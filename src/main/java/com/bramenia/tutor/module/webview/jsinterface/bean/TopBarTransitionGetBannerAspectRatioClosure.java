/*
 * Lets around advice proceed into TopBarTransitionBean's advised getBannerAspectRatio body, with
 * the bean and join point taken from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopBarTransitionGetBannerAspectRatioClosure extends AroundClosure {
    public TopBarTransitionGetBannerAspectRatioClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // The float result is boxed to a Float so it can pass back through run's Object return.
        return Conversions.floatObject(TopBarTransitionBean.getBannerAspectRatio_aroundBody0((TopBarTransitionBean) objArr[0], (JoinPoint) objArr[1]));
    }
}
