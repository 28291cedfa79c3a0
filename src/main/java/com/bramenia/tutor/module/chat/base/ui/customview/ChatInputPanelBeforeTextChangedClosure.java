/*
 * Holds a ChatInputPanel, a CharSequence, three boxed ints and a JoinPoint as AspectJ closure
 * state; run unboxes the ints with Conversions.intValue and passes all six, in state order, to
 * ChatInputPanel.beforeTextChangedAroundBody, returning null.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChatInputPanelBeforeTextChangedClosure
extends AroundClosure {
    public ChatInputPanelBeforeTextChangedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChatInputPanel.beforeTextChangedAroundBody((ChatInputPanel) this.state[0], (CharSequence) this.state[1],
                Conversions.intValue(this.state[2]), Conversions.intValue(this.state[3]),
                Conversions.intValue(this.state[4]), (JoinPoint) this.state[5]);
        return null;
    }
}
