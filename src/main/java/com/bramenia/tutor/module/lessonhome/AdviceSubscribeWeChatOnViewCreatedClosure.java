/*
 * Lets around advice proceed into onViewCreatedBody with the fragment, a View, a Bundle and the
 * join point. run declares Throwable, so the body's exceptions propagate.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'onViewCreatedBody' in 'com.bramenia.tutor.module.lessonhome.SubscribeWeChatFragment'
public class AdviceSubscribeWeChatOnViewCreatedClosure extends AroundClosure {
    public AdviceSubscribeWeChatOnViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // There are four slots, in order: fragment, View, Bundle, JoinPoint.
        SubscribeWeChatFragment.onViewCreatedBody((SubscribeWeChatFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
