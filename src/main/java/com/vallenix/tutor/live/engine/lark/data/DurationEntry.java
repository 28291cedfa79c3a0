/*
 * An entry of type ENTRY_TYPE_DURATION that records a start time as the base timestamp plus a
 * duration, which is added to the proto only when it is not negative.
 */
package com.vallenix.tutor.live.engine.lark.data;

import com.vallenix.tutor.live.engine.lark.proto.LarkProto;

import java.util.Map;

public class DurationEntry extends BaseEntry {

    private long duration;

    public DurationEntry(String url, long startTime, long duration, Map<String, String> properties, int logLevel) {
        super(url, startTime, properties, logLevel);
        this.duration = duration;
    }

    @Override
    public LarkProto.EntryProto toProto() {
        LarkProto.EntryProto.Builder builder = super.toBuilder();
        // A negative duration, e.g. -1, leaves the proto's duration field unset rather than
        // sending a negative value.
        if (duration >= 0) {
            builder.setDuration(duration);
        }
        return builder.build();
    }

    @Override
    protected int getEntryType() {
        return ENTRY_TYPE_DURATION;
    }
}
