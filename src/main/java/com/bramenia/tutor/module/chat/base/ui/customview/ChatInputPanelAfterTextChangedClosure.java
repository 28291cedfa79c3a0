/*
 * Holds a ChatInputPanel, an Editable and a JoinPoint as AspectJ closure state; run ignores its
 * own argument array and passes those three to ChatInputPanel.afterTextChangedAroundBody.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.text.Editable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelAfterTextChangedClosure
extends AroundClosure {
    public ChatInputPanelAfterTextChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChatInputPanel.afterTextChangedAroundBody((ChatInputPanel) this.state[0], (Editable) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
