/*
 * Lets around advice proceed into getLayoutResIdBody and receive the int it returns, boxed as an
 * Object.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Splitted from method: 'getLayoutResIdBody' in 'com.bramenia.tutor.module.lessonhome.SubscribeWeChatFragment'
public class AdviceSubscribeWeChatGetLayoutResIdClosure extends AroundClosure {
    public AdviceSubscribeWeChatGetLayoutResIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run must return Object, so Conversions.intObject boxes the int before it leaves the
        // closure.
        return Conversions.intObject(SubscribeWeChatFragment.getLayoutResIdBody((SubscribeWeChatFragment) state[0], (JoinPoint) state[1]));
    }
}
