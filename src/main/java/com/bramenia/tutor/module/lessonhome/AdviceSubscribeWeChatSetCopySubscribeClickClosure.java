/*
 * Defers setCopySubscribeClickBody so around advice can proceed with the captured fragment and
 * join point. The body returns nothing, so run yields null.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'setCopySubscribeClickBody' in 'com.bramenia.tutor.module.lessonhome.SubscribeWeChatFragment'
public class AdviceSubscribeWeChatSetCopySubscribeClickClosure extends AroundClosure {
    public AdviceSubscribeWeChatSetCopySubscribeClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] is cast to the fragment type and state[1] to JoinPoint.
        SubscribeWeChatFragment.setCopySubscribeClickBody((SubscribeWeChatFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
