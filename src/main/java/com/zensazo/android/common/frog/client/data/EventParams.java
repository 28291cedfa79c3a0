/*
 * Fixed set of five string params for one event, filled once in the constructor and exposed as a
 * live map.
 */
package com.zensazo.android.common.frog.client.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The params of one event: the product, its sequence number, the event url, the network type and
 * the time it happened.
 */
public class EventParams {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public EventParams(int productId, long seqId, String url, int networkType) {
        values.put("productId", String.valueOf(productId));
        values.put("seqId", String.valueOf(seqId));
        // A null url becomes an empty string, so the url key is always present.
        values.put("url", url == null ? "" : url);
        values.put("net", String.valueOf(networkType));
        // The timestamp is the moment this object is built, not when the entry is stored or sent.
        values.put("timestamp", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Returns the live map itself; CompositeFrogData copies it with putAll.
     */
    public Map<String, String> getValues() {
        return values;
    }
}
