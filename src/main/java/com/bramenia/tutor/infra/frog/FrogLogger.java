/*
 * Chainable analytics logger: sub and withParam return a logger for a child path or an added
 * parameter, and click and event add "click" and "event" path segments. It is Serializable so that
 * it can be kept in a Bundle.
 */
package com.bramenia.tutor.infra.frog;

import com.zensazo.android.common.frog.logger.api.FrogLogNode;

import java.io.Serializable;

public interface FrogLogger extends FrogLogNode, Serializable {

    @SuppressWarnings("unchecked")
    FrogLogger sub(String suffix);

    @SuppressWarnings("unchecked")
    FrogLogger withParam(String key, Object value);

    FrogLogger click(String... segs);

    FrogLogger event(String... segs);
}
