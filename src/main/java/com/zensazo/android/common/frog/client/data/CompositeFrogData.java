/*
 * Entry that merges a copy of the common params with an event's map at construction; either
 * argument may be null.
 */
package com.zensazo.android.common.frog.client.data;

/**
 * An entry made of the session's common params and one event's params (the event's win on a
 * clash); the node's own params are put on top.
 */
public class CompositeFrogData extends FrogData {

    public CompositeFrogData(CommonParams commonParams, EventParams eventParams) {
        super(commonParams == null ? null : commonParams.getValues());
        if (eventParams != null) {
            // putAll overwrites clashing keys in place, so a shared key keeps its common-param
            // position but takes the event's value.
            getValues().putAll(eventParams.getValues());
        }
    }
}
