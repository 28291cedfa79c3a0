/*
 * Keeps a ChatInputPanel, a ChatInputPanel.InputMode and a JoinPoint as AspectJ closure state; run
 * passes them to ChatInputPanel.modeAroundBody and returns null.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelModeClosure
extends AroundClosure {
    public ChatInputPanelModeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChatInputPanel.modeAroundBody((ChatInputPanel) this.state[0], (ChatInputPanel.InputMode) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
