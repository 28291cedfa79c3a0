/*
 * Listens to live engine radio callbacks for a SingleQuizPresenter and routes each one through
 * LiveAspect.weaveLive. Each overridden callback builds a JoinPoint from a static part prepared
 * once in the static initializer, wraps itself, its arguments and that join point in a closure,
 * and hands the closure to weaveLive. The static advice methods carry the work: forwarding
 * single-quiz correct-count rank messages to the presenter, and resetting the presenter's rank
 * data source when the channel connects. Checked throwables escape through rethrow, since the
 * overridden methods cannot declare them.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.engine.agent.radiodata.IRadioMessage;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageFactory;
import com.vallenix.tutor.engine.agent.radiodata.RadioMessageMeta;
import com.vallenix.tutor.live.engine.ForwardingLiveCallback;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

/**
 * Radio 开始的时候 & radio 消息来的时候.
 */
class SingleQuizPresenterClosure7 extends ForwardingLiveCallback {
    /**
     * Describes the onRadioMessage execution; built once and reused for every join point
     * onRadioMessage creates.
     */
    private static JoinPoint.StaticPart radioMessagePart = null;
    /**
     * Describes the onRadioChannelConnecting execution, which takes no parameters.
     */
    private static JoinPoint.StaticPart channelConnectingPart = null;
    /**
     * Presenter that the callbacks drive; set once in the constructor.
     */
    final SingleQuizPresenter presenter;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Ties the signatures to SingleQuizPresenter.java and this class; makeMethodSig names
        // SingleQuizPresenter$2 as the declaring type and gives parameter types and names as
        // colon-separated lists.
        Factory factory = new Factory("SingleQuizPresenter.java", SingleQuizPresenterClosure7.class);
        radioMessagePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRadioMessage", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$2", "com.vallenix.tutor.engine.agent.radiodata.DownMessage:com.vallenix.tutor.engine.agent.radiodata.IRadioMessage", "sourceData:radioMessage", "", "void"), 178);
        channelConnectingPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRadioChannelConnecting", "com.vallenix.tutor.live.module.large.quiz.SingleQuizPresenter$2", "", "", "", "void"), 186);
    }

    SingleQuizPresenterClosure7(SingleQuizPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Forwards only non-null messages whose meta business matches RANK_SINGLE_QUIZ_CORRECT_TOP_N;
     * other business codes are dropped. The null check on radioMessage comes first, so a null
     * message short-circuits before getBusiness runs.
     */
    static final void onRadioMessageAdvice(SingleQuizPresenterClosure7 instance, RadioMessageMeta sourceData, IRadioMessage radioMessage, JoinPoint joinPoint) throws Throwable {
        if (radioMessage != null && sourceData.getBusiness() == RadioMessageFactory.RadioMessageType.RANK_SINGLE_QUIZ_CORRECT_TOP_N.getBusiness()) {
            instance.presenter.onRadioMessage(radioMessage);
        }
    }

    @Override
    public void onRadioMessage(@NotNull RadioMessageMeta sourceData, IRadioMessage radioMessage) {
        try {
            SingleQuizPresenterClosure7 instance = this;
            // The join point records this object as both this and target, plus both arguments.
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(radioMessagePart, instance, instance, sourceData, radioMessage);
            // State order is [instance, sourceData, radioMessage, joinPoint], the same order in
            // which the static advice takes its parameters.
            LiveAspect.getInstance().weaveLive(new HandleRadioMessageClosure(new Object[]{instance, sourceData, radioMessage, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Does nothing when correctRankDataSource is null, so a connect before a rank source exists
     * has no effect.
     */
    static final void onRadioChannelConnectingAdvice(SingleQuizPresenterClosure7 instance, JoinPoint joinPoint) {
        if (instance.presenter.correctRankDataSource != null) {
            instance.presenter.correctRankDataSource.reset();
        }
    }

    @Override
    public void onRadioChannelConnecting() {
        try {
            SingleQuizPresenterClosure7 instance = this;
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(channelConnectingPart, instance, instance);
            // Only the instance and join point are captured, since the connect callback has no
            // arguments.
            LiveAspect.getInstance().weaveLive(new RadioStartClosure(new Object[]{instance, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked exceptions leave without
        // a throws clause; the declared return type lets callers write throw rethrow(...), which
        // ends the catch block.
        throw (T) thrown;
    }
}
