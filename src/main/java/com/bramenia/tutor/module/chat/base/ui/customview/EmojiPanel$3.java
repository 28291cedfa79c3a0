/*
 * Click listener that EmojiPanel uses for its delete slots. onClick does not run the click body
 * directly. It builds an AspectJ join point for this call and hands it, together with this
 * listener and the clicked view, to TutorAspect.weaveTutor inside a closure. onClickAdvice then
 * reports onDeleteClick to the panel's action listener when one is set.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EmojiPanel$3 implements View.OnClickListener {

    final EmojiPanel outer;
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        // Built once when the class loads; it describes the public void onClick(View) method of
        // this class for every join point made in onClick.
        Factory factory = new Factory("EmojiPanel.java", EmojiPanel$3.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.chat.base.ui.customview.EmojiPanel$3", "android.view.View", "v", "", "void"), 0);
    }

    EmojiPanel$3(EmojiPanel panel) {
        outer = panel;
    }

    // Actual click body, run by the aspect through the closure
    static final void onClickAdvice(EmojiPanel$3 listener, View view, JoinPoint joinPoint) {
        // A listener need not be set before clicks arrive; with none set, a delete tap is ignored.
        if (listener.outer.listener != null) {
            listener.outer.listener.onDeleteClick();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            TutorAspect.getInstance().weaveTutor(new EmojiPanelItemClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, because the cast to T is erased at
     * runtime; the declared RuntimeException return value is never actually produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
