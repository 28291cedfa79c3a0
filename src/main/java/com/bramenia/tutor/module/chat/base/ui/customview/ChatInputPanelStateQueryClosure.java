/*
 * Keeps a ChatInputPanel and a JoinPoint as AspectJ closure state; run returns whatever
 * ChatInputPanel.stateQueryAroundBody returns for them.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelStateQueryClosure
extends AroundClosure {
    public ChatInputPanelStateQueryClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return ChatInputPanel.stateQueryAroundBody((ChatInputPanel) this.state[0], (JoinPoint) this.state[1]);
    }
}
