package com.vallenix.tutor.varys.aspect;

import com.vallenix.tutor.varys.model.VarysCategory;
import com.vallenix.tutor.varys.storage.IntrospectionDispatcher;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class TutorAspect extends BaseAspect {

    public static TutorAspect instance = null;
    private static Throwable initFailureCause;

    // Remembers why the singleton could not be created so getInstance() can report it
    static {
        try {
            init();
        } catch (Throwable t) {
            initFailureCause = t;
        }
    }

    /**
     * Returns the single instance, or throws NoAspectBoundException carrying the cause saved by
     * the static initializer when construction failed.
     */
    public static TutorAspect getInstance() {
        TutorAspect result = instance;
        if (result == null) {
            throw new NoAspectBoundException("com.vallenix.tutor.varys.weaver.TutorAspect", initFailureCause);
        }
        return result;
    }

    /**
     * The accessor that AspectJ weaving gives every aspect; woven call sites use it.
     */
    public static TutorAspect aspectOf() {
        return getInstance();
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    private static void init() {
        instance = new TutorAspect();
    }

    @SuppressWarnings("unused")
    public Object proceed(ProceedingJoinPoint joinPoint) throws Throwable {
        return super.aroundReport(joinPoint);
    }

    /**
     * Exclusions win over every inclusion, then the method must be in the tutor or bramenia scope
     * and match one of the include groups: explicit, BaseFragment, legacy presenter, IPresenter or
     * IView, click handlers, or the web module.
     */
    @Around("!(methodsInClassExplicitExclude() || methodsExplicitExclude()) && " +
            "!(methodsAutoGen() || methodsKotlinProperty() || methodsSynthetic()  || methodsToString()) && " +
            "(methodsInTutorModule() || methodsInBrameniaModule()) && " +
            "((methodsInClassExplicitInclude() || methodsExplicitInclude()) || " +
            "methodsInBaseFragment() || " +
            "methodsInLegacyPresenter() || " +
            "(methodsInIPresenter() || methodsInIView()) || " +
            "(methodsOnClick() || methodsOnItemClick()) || " +
            "methodsInWebModule())")
    @SuppressWarnings("unused")
    public Object weaveTutor(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /**
     * Around advice of woven tutor methods, under the name their call sites use: the call is
     * recorded like any other woven method.
     */
    public Object aroundExecution(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /**
     * Around advice of woven click handlers.
     */
    public Object aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /*
     * The woven call sites of other builds name the same around advice differently; each of these
     * records the call like weaveTutor does.
     */
    public Object aroundMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object aroundMethodExecution(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object weaveUi(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object onClickView(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /**
     * Records from this aspect are submitted under the TUTOR category.
     */
    @Override
    VarysCategory getCategory() {
        return VarysCategory.TUTOR;
    }

    /*
     Flush pending data to storage when a BaseActivity pauses or an uncaught exception occurs
       */
    @Around("methodBaseActivityOnPause() || methodUncaughtException()")
    public Object flushOnPauseOrCrash(ProceedingJoinPoint joinPoint) throws Throwable {
        // The flush runs before the advised method proceeds, so pending data is written even if
        // the pause or crash handler then fails or ends the process.
        IntrospectionDispatcher.INSTANCE.requestFlush();
        return joinPoint.proceed();
    }
}
