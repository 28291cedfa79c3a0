/*
 * Keeps a ChatInputPanel, an EmojiPack, a boxed int and a JoinPoint as AspectJ closure state; run
 * unboxes the int and passes the four, in state order, to ChatInputPanel.emojiAroundBody.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import com.bramenia.android.common.text.emoji.EmojiPack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ChatInputPanelEmojiClosure
extends AroundClosure {
    public ChatInputPanelEmojiClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ChatInputPanel.emojiAroundBody((ChatInputPanel) this.state[0], (EmojiPack) this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
