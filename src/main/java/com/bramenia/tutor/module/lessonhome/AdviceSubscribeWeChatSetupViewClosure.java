/*
 * Lets around advice proceed into setupViewBody for the captured fragment. run returns null
 * because the body yields no value.
 */
package com.bramenia.tutor.module.lessonhome;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'setupViewBody' in 'com.bramenia.tutor.module.lessonhome.SubscribeWeChatFragment'
public class AdviceSubscribeWeChatSetupViewClosure extends AroundClosure {
    public AdviceSubscribeWeChatSetupViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The fragment is in state[0] and the JoinPoint in state[1], as stored by the constructor.
        SubscribeWeChatFragment.setupViewBody((SubscribeWeChatFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
