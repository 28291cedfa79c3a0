/*
 * Fragment shown after a lesson purchase, setting an enrollment-success title, a class-creation
 * tip and a back button. Its three overridden hooks, getLayoutId, onCreate and setupView, each
 * build a join point from a static part made in the static block. Each then packs this, its
 * arguments and that join point into an array and hands a matching closure to
 * TutorAspect.weaveTutor. The real work sits in static Impl methods, which run only when the
 * closure's run is invoked. Because those methods are static they reach the superclass through
 * private super$ helpers and reach the logger through the fragment argument.
 */
package com.bramenia.tutor.module.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.pagelog.PageViewLogger;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.Nullable;

/**
 * 购课成功后的等待界面
 */

public class PayLessonSuccessWaitFragment extends BaseViewFragment {

    /**
     * Static parts for getLayoutId, onCreate and setupView in that order; they are null until
     * initJoinPoints runs while the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;

    static {
        initJoinPoints();
    }

    /**
     * Page-view logger named by a fixed key; onCreateImpl logs a view with it and setupViewImpl
     * logs a success.
     */
    private PageViewLogger statistics = new PageViewLogger("PaySuccess");

    private static void initJoinPoints() {
        // Each static part records a method's name, declaring type, parameter types and names, and
        // return type, so join points made from it describe that hook.
        Factory factory = new Factory("PayLessonSuccessWaitFragment.java", PayLessonSuccessWaitFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory
                .makeMethodSig("4", "getLayoutResId", "com.bramenia.tutor.module.payment.PayLessonSuccessWaitFragment", "", "", "", "int"),
                        24);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory
                .makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.payment.PayLessonSuccessWaitFragment", "android.os.Bundle", "savedInstanceState", "",
                        "void"), 29);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory
                .makeMethodSig("4", "setupView", "com.bramenia.tutor.module.payment.PayLessonSuccessWaitFragment",
                        "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState", "", "void"), 35);
    }

    static final int getLayoutResIdImpl(PayLessonSuccessWaitFragment payLessonSuccessWaitFragment, JoinPoint joinPoint) {
        // The layout id is fixed; neither the fragment nor the join point affects it.
        return PaymentIds.LayoutIds.tutor_payment_fragment_pay_success_wait;
    }

    @Override
    protected int getLayoutId() {
        try {
            // The join point has no arguments, since getLayoutId takes none.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, (Object) this, (Object) this);
            TutorAspect aspect = TutorAspect.getInstance();
            Object[] args = new Object[2];
            args[0] = this;
            args[1] = joinPoint;
            // The aspect's Object result is turned back into an int, matching the boxing done in
            // GetLayoutResIdClosure.
            return Conversions.intValue(aspect.weaveTutor(new GetLayoutResIdClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final void onCreateImpl(PayLessonSuccessWaitFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // The superclass onCreate runs before the view is logged, so logging happens only after
        // base initialisation has finished.
        fragment.super$onCreate(bundle);
        fragment.statistics.logView();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        try {
            // The bundle, which may be null, is the join point's single argument and is also
            // stored in args for the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, (Object) this, (Object) this, (Object) bundle);
            TutorAspect aspect = TutorAspect.getInstance();
            // Order must match the casts in OnCreateClosure3: fragment, bundle, join point.
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = bundle;
            args[2] = joinPoint;
            OnCreateClosure3 onCreateClosure3 = new OnCreateClosure3(args);
            aspect.weaveTutor(onCreateClosure3.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    static final void setupViewImpl(PayLessonSuccessWaitFragment fragment, LayoutInflater layoutInflater, View view, Bundle bundle,
            JoinPoint joinPoint) {
        // Base setup runs first, before this fragment changes any texts or binds the button.
        fragment.super$setupView(layoutInflater, view, bundle);
        TextView textView = (TextView) view.findViewById(PaymentIds.ViewIds.result_title);
        // findViewById returns null when the layout lacks that id, so the text is set only if the
        // view exists.
        if (textView != null) {
            textView.setText(PaymentIds.StringIds.tutor_enroll_success);
        }
        TextView view2 = (TextView) view.findViewById(PaymentIds.ViewIds.result_subtitle);
        if (view2 != null) {
            view2.setText(PaymentIds.StringIds.tutor_create_class_tip);
        }
        // The listener keeps this fragment; a tap passes through the listener's own aspect call
        // before interceptBackPress runs.
        ViewUtils.bindClick(view, PaymentIds.ViewIds.tutor_go_back, new GoBackClickListener(fragment));
        // Logged last, after the texts and the click binding are in place.
        fragment.statistics.logSuccess();
    }

    @Override
    protected void setupView(LayoutInflater layoutInflater, View view, Bundle bundle) {
        try {
            // Three arguments are passed as an array because the join point carries more than one
            // argument.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, (Object) this, (Object) this, new Object[]{layoutInflater, view, bundle});
            TutorAspect aspect = TutorAspect.getInstance();
            // Order must match the casts in SetupViewClosure2: fragment, inflater, view, bundle,
            // join point.
            Object[] args = new Object[5];
            args[0] = this;
            args[1] = layoutInflater;
            args[2] = view;
            args[3] = bundle;
            args[4] = joinPoint;
            SetupViewClosure2 setupViewClosure2 = new SetupViewClosure2(args);
            aspect.weaveTutor(setupViewClosure2.linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable from the woven call without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateImpl reach the superclass onCreate, which a super call cannot do
     * from a static method.
     */
    private void super$onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Lets the static setupViewImpl reach the superclass setupView for the same reason.
     */
    private void super$setupView(LayoutInflater layoutInflater, View view, Bundle bundle) {
        super.setupView(layoutInflater, view, bundle);
    }
}
