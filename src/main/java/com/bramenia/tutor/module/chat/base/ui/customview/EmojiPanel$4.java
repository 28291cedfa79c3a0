/*
 * Click listener that EmojiPanel uses for its emoji slots. Like the delete listener, onClick wraps
 * the call in a join point and a closure handed to TutorAspect. The click body in onClickAdvice
 * reads the slot's position from the view tag and reports the panel's pack and that position to
 * the action listener.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EmojiPanel$4 implements View.OnClickListener {

    final EmojiPanel outer;
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        Factory factory = new Factory("EmojiPanel.java", EmojiPanel$4.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.chat.base.ui.customview.EmojiPanel$4", "android.view.View", "v", "", "void"), 0);
    }

    EmojiPanel$4(EmojiPanel panel) {
        outer = panel;
    }

    // Actual click body, run by the aspect through the closure
    static final void onClickAdvice(EmojiPanel$4 listener, View view, JoinPoint joinPoint) {
        // The tag must be an Integer set when the slot was bound (EmbededEmojiPanel stores the
        // emoji position there); a null or non-Integer tag makes this line throw.
        int pos = (Integer) view.getTag();
        if (listener.outer.listener != null) {
            // The pack is read at click time, so after setEmojiPack the listener receives the new
            // pack.
            listener.outer.listener.onEmojiClick(listener.outer.pack, pos);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            TutorAspect.getInstance().weaveTutor(new EmojiPanelSecondClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same erased-cast rethrow as the delete listener: checked exceptions leave onClick without
     * wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
