/*
 * Keeps a ChatInputPanel and a JoinPoint as AspectJ closure state; run returns whatever
 * ChatInputPanel.queryAroundBody returns for them.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelQueryClosure
extends AroundClosure {
    public ChatInputPanelQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ChatInputPanel.queryAroundBody((ChatInputPanel) this.state[0], (JoinPoint) this.state[1]);
    }
}
