/*
 * Payment-failure page fragment whose layout lookup, onCreate and setupView each pass through
 * TutorAspect.aroundExecution. Each override builds a join point from a static part made once at
 * class load. It then packs itself, its arguments and that join point into a closure
 * (LayoutResIdClosure, OnCreateClosure2 or SetupViewClosure) and lets the aspect run it. When the
 * aspect proceeds, the closure calls the matching static advice method, which reaches the base
 * class through private super helpers. A shared PageViewLogger records logView on create and
 * logSuccess after view setup.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.pagelog.PageViewLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.Nullable;

/**
 * 支付失败页
 */
public class PayLessonFailFragment extends BaseViewFragment {

    private static JoinPoint.StaticPart getLayoutResIdPart = null;
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart setupViewPart = null;
    /**
     * Per-instance logger used by both onCreateAdvice and setupViewAdvice. Field initialization
     * creates it before onCreate can run.
     */
    private PageViewLogger failureTracker = new PageViewLogger("PayFailure");

    static {
        initStaticParts();
    }

    // Join point descriptions for the methods routed through TutorAspect
    private static void initStaticParts() {
        Factory factory = new Factory("PayLessonFailFragment.java", PayLessonFailFragment.class);
        getLayoutResIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getLayoutResId", "com.bramenia.tutor.module.payment.PayLessonFailFragment",
                "", "", "", "int"), 24);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.payment.PayLessonFailFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 29);
        setupViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.payment.PayLessonFailFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 35);
    }

    /**
     * The layout id comes from here. getLayoutId receives it boxed through the aspect and unboxes
     * it with Conversions.intValue.
     */
    static final int getLayoutResIdAdvice(PayLessonFailFragment fragment, JoinPoint point) {
        return PaymentIds.LayoutIds.tutor_fragment_pay_lesson_fail;
    }

    @Override
    protected int getLayoutId() {
        try {
            JoinPoint point = Factory.makeJP(getLayoutResIdPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            return Conversions.intValue(aspect.aroundExecution(new LayoutResIdClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // Anything thrown inside the aspect or the advice, checked or not, is rethrown
            // unchanged, so callers see the original throwable.
            throw sneakyThrow(thrown);
        }
    }

    static final void onCreateAdvice(PayLessonFailFragment fragment, Bundle savedInstanceState, JoinPoint point) {
        // The base onCreate runs first, and logView happens only if it returns normally.
        fragment.superOnCreate(savedInstanceState);
        fragment.failureTracker.logView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.aroundExecution(new OnCreateClosure2(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setupViewAdvice(PayLessonFailFragment fragment, LayoutInflater inflater, View view,
            Bundle savedInstanceState, JoinPoint point) {
        // Base setup comes before the click binding, and logSuccess is reached only after both
        // earlier steps complete without throwing.
        fragment.superSetupView(inflater, view, savedInstanceState);
        // A new listener is made on each setup call and holds this fragment, so the click can
        // reach interceptBackPress.
        ViewUtils.bindClick(view, PaymentIds.ViewIds.tutor_back_button, new PayLessonFailBackClickListener(fragment));
        fragment.failureTracker.logSuccess();
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        try {
            // With three arguments, the array overload of makeJP is used.
            JoinPoint point = Factory.makeJP(setupViewPart, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, inflater, view, savedInstanceState, point};
            aspect.aroundExecution(new SetupViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked throwables without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A static advice method cannot call super, so these private instance helpers give it access
     * to the base class implementations.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superSetupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }
}
