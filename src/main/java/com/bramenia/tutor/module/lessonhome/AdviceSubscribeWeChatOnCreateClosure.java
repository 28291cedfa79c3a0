/*
 * Defers onCreateBody so around advice can proceed with the fragment and a Bundle, both captured
 * at construction.
 */
package com.bramenia.tutor.module.lessonhome;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'onCreateBody' in 'com.bramenia.tutor.module.lessonhome.SubscribeWeChatFragment'
public class AdviceSubscribeWeChatOnCreateClosure extends AroundClosure {
    public AdviceSubscribeWeChatOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Bundle in state[1] may be null. Casting null succeeds, and the body receives it as
        // is.
        SubscribeWeChatFragment.onCreateBody((SubscribeWeChatFragment) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
