/*
 * Resumes TopBarTransitionBean's advised getPageAspectRatio body for around advice, reading the
 * bean and join point from state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TopBarTransitionGetPageAspectRatioClosure extends AroundClosure {
    public TopBarTransitionGetPageAspectRatioClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        // Boxed to a Float, as run can only return an Object.
        return Conversions.floatObject(TopBarTransitionBean.getPageAspectRatio_aroundBody2((TopBarTransitionBean) objArr[0], (JoinPoint) objArr[1]));
    }
}
