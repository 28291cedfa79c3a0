/*
 * Keeps a ChatInputPanel and a JoinPoint as AspectJ closure state; run passes both to
 * ChatInputPanel.resetAroundBody and returns null.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelResetClosure
extends AroundClosure {
    public ChatInputPanelResetClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatInputPanel.resetAroundBody((ChatInputPanel) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
