/*
 * Handles a tap on the expand row below the cut-off lesson list: onClick wraps the tap in a join
 * point and sends it through TutorAspect's around advice, whose closure reaches the static click
 * body. That body logs the click event, redraws the fragment's lesson rows with no limit and sets
 * the fragment's flag so that later order-info renders keep the full list.
 */
package com.bramenia.tutor.module.payment;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.frog.FrogEventLogger;
import com.bramenia.tutor.model.common.payment.OpenOrder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOpenOrderFragmentClickListener implements View.OnClickListener{
    private static JoinPoint.StaticPart onClickJp = null;
    final LessonOpenOrderFragment fragment;
    final OpenOrder openOrder;

    static {
        // Runs when the class loads, so the descriptor is ready before any onClick builds a join
        // point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LessonOpenOrderFragment.java", LessonOpenOrderFragmentClickListener.class);
        onClickJp = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.payment.LessonOpenOrderFragment$1",
                "android.view.View", "v", "", "void"), 156);
    }

    LessonOpenOrderFragmentClickListener(LessonOpenOrderFragment fragment, OpenOrder order) {
        this.fragment = fragment;
        openOrder = order;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickJp, this, this, view);
            TutorAspect tutorAspect = TutorAspect.aspectOf();
            Object[] state = {this, view, point};
            tutorAspect.aroundMethodExecution(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void applyOnClick(LessonOpenOrderFragmentClickListener listener, View view, JoinPoint point) throws Throwable {
        FrogEventLogger.getInstance().logEvent("/click/giveMoney/checkOrderItem");
        listener.fragment.renderLessonOpenOrderInfo(listener.openOrder, Integer.MAX_VALUE);
        // Setting the flag after the redraw still works for this tap, since the redraw above
        // passes its own unlimited limit; the flag matters for the next renderOrderInfo.
        listener.fragment.showAllOrderItems = true;
    }

    // Rethrows a checked Throwable from the advice chain without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
