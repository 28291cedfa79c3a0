/*
 * Keeps a ChatInputPanel, a ChatInputPanel.IView and a JoinPoint as AspectJ closure state; run
 * passes them to ChatInputPanel.viewBindAroundBody and returns null.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelViewBindClosure
extends AroundClosure {
    public ChatInputPanelViewBindClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatInputPanel.viewBindAroundBody((ChatInputPanel) this.state[0], (ChatInputPanel.IView) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
