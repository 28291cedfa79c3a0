/*
 * Click listener for the download-edition popup that does not act directly in onClick: it packs
 * itself, the clicked view and a join point into a ReplayClickClosure and hands that to
 * TutorAspect.weaveTutor, through which onClickBody is reached. The body dismisses the popup and
 * then reports the choice to the DownloadChoiceListener.
 */
package com.bramenia.tutor.module.live.replay;

import android.view.View;

import com.bramenia.android.common.util.BottomPopupWindow;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.module.live.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class ReplayHelper$1 implements View.OnClickListener {
    /**
     * Describes the execution of onClick; built once by the static initializer so it exists before
     * any click reaches makeJP.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    final BottomPopupWindow popupWindow;
    final ReplayHelper.DownloadChoiceListener downloadChoiceListener;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ReplayHelper.java", ReplayHelper$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.live.replay.ReplayHelper$1", "android.view.View", "v", "", "void"), 234);
    }

    ReplayHelper$1(BottomPopupWindow bottomPopupWindow, ReplayHelper.DownloadChoiceListener downloadChoiceListener) {
        this.popupWindow = bottomPopupWindow;
        this.downloadChoiceListener = downloadChoiceListener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            TutorAspect aspect = TutorAspect.getInstance();
            // The order here must match the casts in ReplayClickClosure.run: listener, then view,
            // then join point.
            Object[] state = {this, view, joinPoint};
            aspect.weaveTutor(new ReplayClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked or not, is rethrown unchanged instead of
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The popup is dismissed first on every path; the complete row reports
     * onEditionSelected(false), the slim row true, and any other id, such as the cancel button,
     * reports onCancel.
     */
    static final void onClickBody(ReplayHelper$1 replayHelper$1, View view, JoinPoint joinPoint) {
        replayHelper$1.popupWindow.dismiss();
        if (view.getId() == R.id.complete_edition_container) {
            replayHelper$1.downloadChoiceListener.onEditionSelected(false);
        } else if (view.getId() == R.id.slim_edition_container) {
            replayHelper$1.downloadChoiceListener.onEditionSelected(true);
        } else {
            replayHelper$1.downloadChoiceListener.onCancel();
        }
    }

    // Rethrows any throwable from the woven advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
