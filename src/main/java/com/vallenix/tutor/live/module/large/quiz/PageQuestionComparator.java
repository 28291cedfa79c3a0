/*
 * Comparator that orders PageQuestion objects by page id. Each compare call is routed through
 * LiveAspect's around advice: compare builds a join point from the descriptor set at class load
 * and passes this comparator, both questions and the join point to a QuizPageCompareClosure. The
 * ordering itself is in the static compareBody, whose parameters take that same order.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.Comparator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PageQuestionComparator implements Comparator<PageQuestion> {
    private static JoinPoint.StaticPart comparePart = null;
    final MultiQuizModuleView moduleView;

    static {
        initJoinPoints();
    }

    // Join point descriptor of the method that runs through the live aspect.
    private static void initJoinPoints() {
        Factory factory;
        comparePart = (factory = new Factory("MultiQuizModuleView.java", PageQuestionComparator.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "compare", "com.vallenix.tutor.live.module.large.quiz.MultiQuizModuleView$2",
                "com.vallenix.tutor.live.data.quiz.PageQuestion:com.vallenix.tutor.live.data.quiz.PageQuestion", "o1:o2", "",
                "int"), 258);
    }

    PageQuestionComparator(MultiQuizModuleView moduleView) {
        this.moduleView = moduleView;
    }

    /**
     * Returns the difference of the page ids, so a lower id sorts first. For example, ids 3 and 7
     * give -4, and equal ids give 0.
     */
    static final int compareBody(PageQuestionComparator comparator, PageQuestion o1, PageQuestion o2, JoinPoint joinPoint) {
        return o1.getPageId() - o2.getPageId();
    }

    @Override
    public int compare(PageQuestion o1, PageQuestion o2) {
        try {
            JoinPoint joinPoint = Factory.makeJP(comparePart, this, this, o1, o2);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] args = {this, o1, o2, joinPoint};
            // aroundExecution returns an Object, and Conversions.intValue unboxes it into the int
            // that callers of compare receive.
            return Conversions.intValue(aspect.aroundExecution(new QuizPageCompareClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked throwable from a method that does not declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
