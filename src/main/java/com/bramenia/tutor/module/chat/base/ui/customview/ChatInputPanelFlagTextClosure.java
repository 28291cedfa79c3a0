/*
 * Keeps a ChatInputPanel, a boxed boolean, a String and a JoinPoint as AspectJ closure state; run
 * unboxes the boolean with Conversions.booleanValue and calls ChatInputPanel.flagTextAroundBody.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChatInputPanelFlagTextClosure
extends AroundClosure {
    public ChatInputPanelFlagTextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatInputPanel.flagTextAroundBody((ChatInputPanel) this.state[0], Conversions.booleanValue(this.state[1]), (String) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}
