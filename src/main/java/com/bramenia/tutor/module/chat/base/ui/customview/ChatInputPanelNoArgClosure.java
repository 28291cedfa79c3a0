/*
 * Keeps a ChatInputPanel and a JoinPoint as AspectJ closure state; run ignores its argument array
 * and calls ChatInputPanel.noArgAroundBody with them.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelNoArgClosure
extends AroundClosure {
    public ChatInputPanelNoArgClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChatInputPanel.noArgAroundBody((ChatInputPanel) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
