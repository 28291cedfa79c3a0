/*
 * Calls TopBarTransitionBean's advised getNavColor body when around advice proceeds, casting state
 * index 0 to the bean and index 1 to the JoinPoint.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TopBarTransitionGetNavColorClosure extends AroundClosure {
    public TopBarTransitionGetNavColorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] objArr = this.state;
        return TopBarTransitionBean.getNavColor_aroundBody4((TopBarTransitionBean) objArr[0], (JoinPoint) objArr[1]);
    }
}
