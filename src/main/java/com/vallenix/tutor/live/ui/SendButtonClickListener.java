/*
 * Routes clicks on the send button of a FullWidthInputBar through LiveAspect. When the class
 * loads, it prepares a static join point. On each click, onClick builds a join point and a
 * FullWidthInputBarClickClosure and passes them to weaveLive. onClickAdvice then works only on the
 * shared bar: it sets resultOk and notifies the bar's sendButtonListener.
 */
package com.vallenix.tutor.live.ui;

import android.view.View;

import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener for the Send button. The click body runs in onClickAdvice, which onClick reaches
 * through LiveAspect.
 */
class SendButtonClickListener implements View.OnClickListener {
    /**
     * This field is package-private and final so the static onClickAdvice can reach the bar
     * through the listener passed to it.
     */
    final FullWidthInputBar inputBar;


    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initJoinPointStaticPart();
    }

    private static void initJoinPointStaticPart() {
        // The static join point describes onClick for the aspect and is built once when the class
        // loads.
        Factory factory = new Factory("FullWidthInputBar.java", SendButtonClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.FullWidthInputBar$3", "android.view.View", "v", "", "void"), 108);
    }

    // body of onClick, invoked through the woven closure
    final static void onClickAdvice(SendButtonClickListener listener, View v, JoinPoint thisJoinPoint) {
        // resultOk is set before the listener is called, so the listener already sees isResultOK()
        // as true.
        listener.inputBar.resultOk = true;
        // When no listener is set, a click only sets resultOk.
        if (listener.inputBar.sendButtonListener != null) {
            listener.inputBar.sendButtonListener.onSendClick();
        }
    }

    SendButtonClickListener(FullWidthInputBar inputBar){
        this.inputBar = inputBar;
    }

    @Override
    public void onClick(View v) {
        try {
            // A new join point is built for each click, with this listener as both this and
            // target, and v as its only argument.
            JoinPoint thisJoinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] objects = new Object[]{this, v, thisJoinPoint};
            // onClick does not run the body itself. It hands a closure over this listener, the
            // view and the join point to LiveAspect.weaveLive.
            LiveAspect.getInstance().weaveLive(new  FullWidthInputBarClickClosure(objects).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Whatever weaveLive or the click body throws, checked or not, reaches the caller of
            // onClick unchanged.
            throw rethrow(th);
        }
    }

    /**
     * Throws any Throwable, checked exceptions included, without wrapping it. The return type only
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is erased, so this cast does nothing at run time, and the original Throwable object is
        // what gets thrown.
        throw (T) th;
    }
}
