/*
 * Click listener for the three rating views of the comment fragment that routes each click through
 * TutorAspect instead of running the handler directly. onClick wraps the listener, the view and a
 * join point into a closure for weaveTutor, and onClickBody does the actual work of selecting the
 * rate and logging it.
 */
package com.bramenia.tutor.module.episodecomment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CommentEpisodeFragment$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final CommentEpisodeFragment this$0;

    static {
        initStaticParts();
    }

    /**
     * Builds the static join-point description of onClick once, in the static initializer, so it
     * exists before any click uses it.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("CommentEpisodeFragment.java", CommentEpisodeFragment$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.episodecomment.CommentEpisodeFragment$1", "android.view.View", "v", "", "void"), 124);
    }

    CommentEpisodeFragment$1(CommentEpisodeFragment this$0) {
        this.this$0 = this$0;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            TutorAspect instance = TutorAspect.getInstance();
            // The order of listener, view and join point matches the parameters of onClickBody.
            Object[] args = {this, v, joinPoint};
            instance.weaveTutor(new ClickAdviceClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onClickBody(CommentEpisodeFragment$1 listener, View v, JoinPoint joinPoint) throws Throwable {
        listener.this$0.selectCommentRate(v);
        // Logging is chosen by view id after the rate is selected; a view with any other id still
        // reaches selectCommentRate but logs nothing.
        if (v.getId() == R.id.tutor_good_judge) {
            listener.this$0.commentLogger.logEvent("good");
        } else if (v.getId() == R.id.tutor_medium_judge) {
            listener.this$0.commentLogger.logEvent("ordinary");
        } else if (v.getId() == R.id.tutor_bad_judge) {
            listener.this$0.commentLogger.logEvent("bad");
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
