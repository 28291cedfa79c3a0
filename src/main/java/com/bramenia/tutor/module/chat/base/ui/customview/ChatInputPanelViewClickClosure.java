/*
 * Keeps a ChatInputPanel, the clicked View and a JoinPoint as AspectJ closure state; run ignores
 * its argument array and passes those three to ChatInputPanel.viewClickAroundBody.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatInputPanelViewClickClosure
extends AroundClosure {
    public ChatInputPanelViewClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        ChatInputPanel.viewClickAroundBody((ChatInputPanel) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
