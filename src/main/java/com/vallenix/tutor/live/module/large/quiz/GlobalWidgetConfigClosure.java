/*
 * Resumes the onGlobalWidgetConfig handler of SingleQuizPresenter for around advice, passing the
 * stored GlobalWidgetConfig.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GlobalWidgetConfigClosure extends AroundClosure {
    public GlobalWidgetConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots are 0 presenter, 1 config, 2 JoinPoint; the body is void, so run returns null.
        SingleQuizPresenter.onGlobalWidgetConfig_aroundBody16((SingleQuizPresenter) state[0], (GlobalWidgetConfig) state[1], (JoinPoint) state[2]);
        return null;
    }
}
