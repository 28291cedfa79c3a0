/*
 * Connects one shared ConditionWatcher to every given widget, so editing any of them re-evaluates
 * all the conditions together.
 */
package com.bramenia.tutor.module.userStart.login.helper

import com.bramenia.tutor.infra.widget.business.TextWatchable

object TextConditionValidator {
    /**
     * 给定若干 TextWatchable 与其校验条件，每当文本变化时以所有条件是否都成立调用 conditionUpdateListener
     */
    fun bindWatchers(
        conditionUpdateListener: (Boolean) -> Unit,
        vararg widgetValidatorPairs: Pair<TextWatchable, (CharSequence) -> Boolean>
    ) {
        // The listener first fires on the first text change. Nothing is reported when binding
        // happens.
        val watchable = ConditionWatcher(
            conditionUpdateListener, widgetValidatorPairs
        )
        widgetValidatorPairs.forEach { (text, _) ->
            text.addTextChangedListener(watchable)
        }
    }
}
