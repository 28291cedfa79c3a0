package com.vallenix.tutor.varys.aspect;

import com.vallenix.tutor.varys.model.VarysCategory;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LiveAspect extends BaseAspect {

    /**
     * Marks a click handler whose repeated fast clicks are to be dropped.
     */
    public @interface AvoidFastClick {
    }

    public static LiveAspect instance = null;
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
    public static LiveAspect getInstance() {
        LiveAspect result = instance;
        if (result == null) {
            throw new NoAspectBoundException("com.vallenix.tutor.varys.weaver.LiveAspect", initFailureCause);
        }
        return result;
    }

    /**
     * The accessor that AspectJ weaving gives every aspect; woven call sites use it.
     */
    public static LiveAspect aspectOf() {
        return getInstance();
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    private static void init() {
        instance = new LiveAspect();
    }

    @SuppressWarnings("unused")
    public Object proceed(ProceedingJoinPoint joinPoint) throws Throwable {
        return super.aroundReport(joinPoint);
    }

    /**
     * A method is woven only if it is not explicitly excluded, not generated, not a Kotlin
     * property, synthetic or toString, lies in the live or live video exercise scope, and is
     * explicitly included or is a click or item-click handler.
     */
    @Around("!(methodsInClassExplicitExclude() || methodsExplicitExclude()) && " +
            "!(methodsAutoGen() || methodsKotlinProperty() || methodsSynthetic())" +
            "&& !methodsToString() && (methodsInLiveModule() || methodsInLiveVideoExercise()) " +
            "&& ( methodsInClassExplicitInclude() || methodsExplicitInclude() || " +
            "methodsInLiveOnClick() || methodsOnItemClick())")
    @SuppressWarnings("unused")
    public Object weaveLive(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /**
     * Around advice of the woven engine callbacks: the call is recorded like any live method.
     */
    public Object aroundExecution(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /**
     * Around advice of woven live methods and click handlers, under the name their call sites use.
     */
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object aroundOnClick(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        return proceed(joinPoint);
    }

    /**
     * Records from this aspect are submitted under the LIVE category.
     */
    @Override
    VarysCategory getCategory() {
        return VarysCategory.LIVE;
    }
}
