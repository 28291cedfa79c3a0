/*
 * Lets around advice proceed into MultiQuizPresenter.onGlobalWidgetConfig_aroundBody40, replaying
 * the presenter, the GlobalWidgetConfig and the join point captured when the closure was created.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnGlobalWidgetConfigClosure extends AroundClosure {
    public OnGlobalWidgetConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MultiQuizPresenter.onGlobalWidgetConfig_aroundBody40((MultiQuizPresenter) state[0], (GlobalWidgetConfig) state[1], (JoinPoint) state[2]);
        // The handler returns nothing, so null is returned.
        return null;
    }
}
