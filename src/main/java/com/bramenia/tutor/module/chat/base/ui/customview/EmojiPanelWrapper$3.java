/*
 * Click listener set on each pack cover by EmojiPanelWrapper, remembering its wrapper and the page
 * index to jump to. onClick builds an AspectJ join point for its own execution from a static part
 * prepared once in the static initializer, wraps itself, the view and that join point in an
 * EmojiPanelCoverClickClosure, and hands it to TutorAspect's weaveTutor; the page switch happens
 * only when that closure is run.
 */
package com.bramenia.tutor.module.chat.base.ui.customview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class EmojiPanelWrapper$3
implements View.OnClickListener {
    final EmojiPanelWrapper wrapper;
    /**
     * Index of the pack this cover belongs to, equal to its ViewPager page.
     */
    final int pageIndex;
    private static JoinPoint.StaticPart clickStaticPart;

    static {
        EmojiPanelWrapper$3.initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("EmojiPanelWrapper.java", EmojiPanelWrapper$3.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.chat.base.ui.customview.EmojiPanelWrapper$3", "android.view.View", "v", "", "void"), 211);
    }

    // Actual click body, run by the aspect through EmojiPanelCoverClickClosure
    static final void jumpToPage(EmojiPanelWrapper$3 listener, View view, JoinPoint joinPoint) {
        // The flag goes up before setCurrentItem so the wrapper's scroll callback skips neighbor
        // preparation during the jump; the wrapper lowers it when scrolling goes idle.
        listener.wrapper.pageJumping = true;
        listener.wrapper.viewPager.setCurrentItem(listener.pageIndex);
    }

    EmojiPanelWrapper$3(EmojiPanelWrapper wrapper, int pageIndex) {
        this.wrapper = wrapper;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            TutorAspect.getInstance().weaveTutor(new EmojiPanelCoverClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the caught Throwable unchanged; T is inferred as an unchecked type at the call site,
     * so even checked exceptions leave onClick without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
