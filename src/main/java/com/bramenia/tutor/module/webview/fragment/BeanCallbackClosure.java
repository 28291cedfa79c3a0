/*
 * Replays the advised bean callback for the aspect: the state array holds the callback, the bean
 * and the join point, and run casts each back and passes them to handleBeanBody.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BeanCallbackClosure extends AroundClosure {

    public BeanCallbackClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CommonWebInterfaceBrowserFragment$BeanCallback.handleBeanBody((CommonWebInterfaceBrowserFragment$BeanCallback) state[0], (BaseBean2) state[1], (JoinPoint) state[2]);
        return null;
    }

}
