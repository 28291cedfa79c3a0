/*
 * Keeps a ChatInputPanel and a JoinPoint as AspectJ closure state; run ignores its argument array
 * and calls ChatInputPanel.toggleAroundBody with them.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelToggleClosure
extends AroundClosure {
    public ChatInputPanelToggleClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChatInputPanel.toggleAroundBody((ChatInputPanel) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
