package com.vallenix.tutor.live.frog;

import com.zensazo.android.common.frog.core.logger.BaseFrogLogger;

import java.io.Serializable;

/**
 * Serializable so an instance can be saved in a Bundle and restored. Implementations therefore
 * need serializable state.
 */
public interface FrogLogger extends BaseFrogLogger, Serializable{

    /**
     * The overrides narrow the return type to FrogLogger so chained calls keep this type.
     */
    FrogLogger withTag(String name);

    FrogLogger withParam(String name, Object value);

    FrogLogger logEvents(String... events);

    FrogLogger logOnce(String... events);

    /** The form many callers write: a param, as withParam. */
    default FrogLogger extra(String name, Object value) {
        return withParam(name, value);
    }

    /** The form many callers write: the events logged, as logEvents. */
    default FrogLogger logEvent(String... events) {
        return logEvents(events);
    }
}
