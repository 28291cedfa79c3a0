/*
 * Keeps a ChatInputPanel, a String and a JoinPoint as AspectJ closure state; run passes them to
 * ChatInputPanel.textAroundBody and returns null.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelTextClosure
extends AroundClosure {
    public ChatInputPanelTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatInputPanel.textAroundBody((ChatInputPanel) this.state[0], (String) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
