/*
 * Holds a copy click so around advice can proceed into the nested CopyClickListener's static
 * onClickBody with the captured listener, View and join point.
 */
package com.bramenia.tutor.module.lessonhome;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Splitted from method: 'onClickBody' in 'com.bramenia.tutor.module.lessonhome.SubscribeWeChatFragment$CopyClickListener'
public class AdviceSubscribeWeChatCopyClickClosure extends AroundClosure {
    public AdviceSubscribeWeChatCopyClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The body returns nothing, so the advice gets null back from proceeding.
        SubscribeWeChatFragment.CopyClickListener.onClickBody((SubscribeWeChatFragment.CopyClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
