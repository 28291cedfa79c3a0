/*
 * Holds the common fields of a logged entry (URL, timestamp, optional string properties, log
 * level, entry type and a sequence number) and turns them into a LarkProto.EntryProto. Each
 * subclass supplies its type code through getEntryType. A subclass can also override toProto, take
 * the builder from toBuilder, add its own fields and then build. Every constructor call takes the
 * next sequence number from a counter kept in the "lark_sp" SharedPreferences file, so numbering
 * continues across process restarts.
 */
package com.vallenix.tutor.live.engine.lark.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.tutor.live.engine.lark.proto.LarkProto;
import com.bramenia.android.common.data.UnProguard;
import com.bramenia.android.common.util.ContextHolder;

import java.util.Map;

public abstract class BaseEntry implements UnProguard {
    /**
     * Type codes written into the proto's type field; each subclass returns exactly one of them
     * from getEntryType.
     */
    static final int ENTRY_TYPE_EVENT = 1;
    static final int ENTRY_TYPE_VALUE = 2;
    static final int ENTRY_TYPE_DURATION = 3;

    private final long timestamp;
    private final long seqId;
    private final Map<String, String> properties;
    private final String url;

    private final int type;

    private final int logLevel;

    /**
     * Log level constants for callers; the constructor accepts any int and does not check it
     * against these.
     */
    public static final int LARK_LOG_LEVEL_DEFAULT = 0x0001;
    public static final int LARK_LOG_LEVEL_ERROR = 0x0002;


    /**
     * Called from the BaseEntry constructor before subclass field initializers run, so
     * implementations must return a constant and must not read subclass state.
     */
    protected abstract int getEntryType();

    private static final String SHARED_PREF = "lark_sp";
    private static final String LARK_ENTRY_SEQ_ID = "lark_entry_seq_id";

    /**
     * Created lazily by getPref on first use and then reused for the life of the process.
     */
    private static SharedPreferences pref;

    /**
     * Reads the last stored id, which defaults to -1, so the first entry on a fresh install gets
     * 0. It stores id + 1 and returns it, e.g. stored 41 gives 42 and stores 42. apply() updates
     * the in-memory value at once, so the next call sees it, and writes to disk in the background.
     */
    private static long generateNextSeqId() {
        long id = getLongFromPref(LARK_ENTRY_SEQ_ID, -1) + 1;
        applyLongToPref(LARK_ENTRY_SEQ_ID, id);
        return id;
    }

    public BaseEntry(String url, long timestamp, Map<String, String> properties, int logLevel) {
        this.url = url;
        this.type = getEntryType();
        this.timestamp = timestamp;
        this.properties = properties;
        // The number is taken at construction, so sequence order is creation order, not the order
        // in which entries are sent.
        this.seqId = generateNextSeqId();
        this.logLevel = logLevel;
    }

    public LarkProto.EntryProto toProto() {
        LarkProto.EntryProto.Builder builder = toBuilder();
        return builder.build();
    }

    /**
     * Returns the builder unbuilt so overriding toProto methods can add fields first. A null
     * properties map adds no property entries; otherwise each map entry becomes one PropertyProto,
     * in the map's iteration order.
     */
    protected LarkProto.EntryProto.Builder toBuilder() {
        LarkProto.EntryProto.Builder builder = LarkProto.EntryProto.newBuilder();
        builder.setUrl(url);
        builder.setType(type);
        builder.setTimestamp(timestamp);
        builder.setSeqId(seqId);
        builder.setLogLevel(logLevel);

        if (properties != null) {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                LarkProto.PropertyProto.Builder propertyBuilder = LarkProto.PropertyProto.newBuilder();
                propertyBuilder.setKey(entry.getKey());
                propertyBuilder.setValue(entry.getValue());
                builder.addProperties(propertyBuilder.build());
            }
        }

        return builder;
    }

    private static long getLongFromPref(String key, long defaultValue) {
        return getPref().getLong(key, defaultValue);
    }

    private static void applyLongToPref(String key, long value) {
        getPref().edit().putLong(key, value).apply();
    }

    /**
     * ContextHolder.context must be set before the first entry is constructed, because the
     * constructor reaches this method through generateNextSeqId.
     */
    private static SharedPreferences getPref() {
        if (pref == null) {
            pref = ContextHolder.context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        }
        return pref;
    }

    @Override
    public String toString() {
        // Leaves out timestamp, seqId and log level.
        return "Entry{" +
                "url=" + url +
                ", type=" + type +
                ", properties=" + properties +
                '}';
    }

}
