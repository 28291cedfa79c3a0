/*
 * Supplies HeaderCollapseHelper with the view resource ids of the web fragment's title bar: the
 * bar itself, its title text, its bottom divider and its status-bar padding view, with 0 for the
 * left and right ids. Each interface method builds a join point from one of seven static parts
 * created together at class load. It passes {this, joinPoint}, plus the listener for the setter,
 * to its closure and runs it through TutorAspect.aroundExecution. Getter results come back as
 * Object and are turned into int with Conversions.intValue. The setter's body is empty, so the
 * listener it receives is not stored.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.tutor.infra.navigation.HeaderCollapseHelper;
import com.bramenia.tutor.module.webview.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class NavBarStyleProvider implements HeaderCollapseHelper.NavBarConfig {
    /**
     * One static part per advised method. All of them stay null until the static block runs, and
     * that block must follow these declarations so their null initializers do not overwrite the
     * values it sets.
     */
    private static JoinPoint.StaticPart navBarIdJoinPoint = null;
    private static JoinPoint.StaticPart navBarLeftIdJoinPoint = null;
    private static JoinPoint.StaticPart navBarRightIdJoinPoint = null;
    private static JoinPoint.StaticPart navBarTitleIdJoinPoint = null;
    private static JoinPoint.StaticPart navBarDividerIdJoinPoint = null;
    private static JoinPoint.StaticPart statusBarPaddingViewIdJoinPoint = null;
    private static JoinPoint.StaticPart scrollChangeListenerJoinPoint = null;
    /**
     * Stored, but the shown bodies read only R ids, so every instance returns the same values.
     */
    final WebInterfaceBrowserFragment fragment;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // One Factory serves all seven signatures. Each makeMethodSig call gives modifiers, name,
        // declaring type, parameter types, parameter names, exceptions and return type. The
        // getters pass empty strings for their absent parameters.
        Factory factory = new Factory("WebInterfaceBrowserFragment.java", NavBarStyleProvider.class);
        navBarIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNavBarId",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18", "", "", "", "int"), 1106);
        navBarLeftIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNavBarLeftId",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18", "", "", "", "int"), 1111);
        navBarRightIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNavBarRightId",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18", "", "", "", "int"), 1116);
        navBarTitleIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNavBarTitleId",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18", "", "", "", "int"), 1121);
        navBarDividerIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getNavBarDividerId",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18", "", "", "", "int"), 1126);
        statusBarPaddingViewIdJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStatusBarPaddingViewId",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18", "", "", "", "int"), 1131);
        scrollChangeListenerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setOnScrollChangeListener",
                "com.bramenia.tutor.module.webview.fragment.WebInterfaceBrowserFragment$18",
                "com.bramenia.tutor.infra.navigation.HeaderCollapseHelper$OnScrollChangeListener",
                "onScrollChangeListener", "", "void"), 1137);
    }

    NavBarStyleProvider(WebInterfaceBrowserFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Body behind getNavBarId; its provider and join point parameters are not read here.
     */
    static final int getNavBarIdBody(NavBarStyleProvider provider, JoinPoint joinPoint) {
        return R.id.titleBar;
    }

    // each getter runs its body through the around advice of the execution aspect
    @Override
    public int getNavBarId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(navBarIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The int the caller gets is whatever the advice hands back, converted from Object by
            // Conversions.intValue, not the body's value taken directly.
            return Conversions.intValue(aspect.aroundExecution(new NavBarIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            // sneakyThrow lets a checked exception escape even though the interface method
            // declares none.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getNavBarLeftId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(navBarLeftIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // Same pattern as getNavBarId, using the left-id static part and closure; its body
            // returns 0.
            return Conversions.intValue(aspect.aroundExecution(new NavBarLeftIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int getNavBarRightId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(navBarRightIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.intValue(aspect.aroundExecution(new NavBarRightIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body behind getNavBarTitleId, returning the title text view's id.
     */
    static final int getNavBarTitleIdBody(NavBarStyleProvider provider, JoinPoint joinPoint) {
        return R.id.titleText;
    }

    @Override
    public int getNavBarTitleId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(navBarTitleIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.intValue(aspect.aroundExecution(new NavBarTitleIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body behind getNavBarDividerId, returning the divider view's id.
     */
    static final int getNavBarDividerIdBody(NavBarStyleProvider provider, JoinPoint joinPoint) {
        return R.id.bottomDivider;
    }

    @Override
    public int getNavBarDividerId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(navBarDividerIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.intValue(aspect.aroundExecution(new NavBarDividerIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final int getStatusBarPaddingViewIdBody(NavBarStyleProvider provider, JoinPoint joinPoint) {
        return R.id.tutor_status_bar_padding_view;
    }

    @Override
    public int getStatusBarPaddingViewId() {
        try {
            // Each call builds a fresh JoinPoint, because makeJP records this call's target and
            // arguments, while the static part is shared by all calls.
            JoinPoint joinPoint = Factory.makeJP(statusBarPaddingViewIdJoinPoint, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.intValue(aspect.aroundExecution(new StatusBarPaddingViewIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void setOnScrollChangeListener(HeaderCollapseHelper.OnScrollChangeListener onScrollChangeListener) {
        try {
            // The listener is recorded as the join point's argument, so the advice can see it, and
            // it is also the second entry of the state array.
            JoinPoint joinPoint = Factory.makeJP(scrollChangeListenerJoinPoint, this, this, onScrollChangeListener);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, onScrollChangeListener, joinPoint};
            aspect.aroundExecution(new ScrollChangeListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Takes no action: the listener is neither stored nor called.
     */
    static final void setOnScrollChangeListenerBody(NavBarStyleProvider provider,
            HeaderCollapseHelper.OnScrollChangeListener onScrollChangeListener, JoinPoint joinPoint) {}

    /**
     * Left and right ids are 0 rather than a resource id, and the 0 passes through the same
     * intValue conversion as the other ids.
     */
    static final int getNavBarLeftIdBody(NavBarStyleProvider provider, JoinPoint joinPoint) {
        return 0;
    }

    static final int getNavBarRightIdBody(NavBarStyleProvider provider, JoinPoint joinPoint) {
        return 0;
    }

    /**
     * The generic throw lets a checked Throwable leave a method that has no throws clause; it
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
