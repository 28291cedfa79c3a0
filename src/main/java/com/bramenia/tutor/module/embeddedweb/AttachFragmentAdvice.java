/*
 * AspectJ around-closure whose run calls EmbeddedWebView.initWebViewBridges with the view,
 * fragment and join point held in its state array. It ignores run's own arguments and returns
 * null.
 */
package com.bramenia.tutor.module.embeddedweb;

import com.bramenia.tutor.infra.fragment.BaseFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AttachFragmentAdvice extends AroundClosure {
    public AttachFragmentAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        EmbeddedWebView.initWebViewBridges((EmbeddedWebView) this.state[0], (BaseFragment) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
