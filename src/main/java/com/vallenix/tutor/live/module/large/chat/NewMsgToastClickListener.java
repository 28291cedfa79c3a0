/*
 * Handles taps on the new-message toast by routing them through LiveAspect.weaveLive. onClick
 * builds a JoinPoint from the static part prepared when the class loads and wraps it, with the
 * listener and the view, in a ClickClosure. The closure's run calls onClick_aroundBody1$advice,
 * which scrolls the owning BaseChatModuleView to the bottom.
 */
package com.vallenix.tutor.live.module.large.chat;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 点击新消息提醒,滚动到底部
 */
class NewMsgToastClickListener implements View.OnClickListener {
    
  /**
   * Set once by ajc$preClinit in the static initializer; onClick passes it to Factory.makeJP.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  
    final BaseChatModuleView moduleView;

    NewMsgToastClickListener(BaseChatModuleView chatModuleView) {
        this.moduleView = chatModuleView;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            LiveAspect.getInstance().weaveLive(new ClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect throws propagates unchanged, without wrapping.
            throw rethrow(thrown);
        }
    }

    
    static final void onClick_aroundBody1$advice(NewMsgToastClickListener listener, View v, JoinPoint joinPoint) {
        listener.moduleView.scrollToBottom();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseChatModuleView.java", NewMsgToastClickListener.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.module.large.chat.BaseChatModuleView$1", "android.view.View", "v", "", "void"), 134);
    }

    static {
        ajc$preClinit();
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so checked exceptions can leave
        // onClick without being declared.
        throw (T) thrown;
    }
}
