/*
 * Forwards header updates and posted entries to LarkV2Impl, always tagged with Category.TUTOR.
 * Header holds string and long values to set plus key sets to remove; ValueEntry pairs a url with
 * such value maps, and SerializedEntry pairs a url with raw bytes.
 */
package com.vallenix.engine.sdk.api;

import com.vallenix.engine.sdk.impl.LarkV2Impl;

import java.util.Map;
import java.util.Set;

public class LarkV2 {
    public static class Header {
        public Map<String, String> strValues;
        public Map<String, Long> numValues;

        public Set<String> removeStrValues;
        public Set<String> removeNumValues;
    }

    public static class ValueEntry {
        public String url;

        public Map<String, String> strValues;
        public Map<String, Long> numValues;
    }

    public static class SerializedEntry {
        public String url;

        public byte[] serializedValue;
    }

    public static void updateHeader(Header header) {
        LarkV2Impl.updateHeader(header, LarkV2Impl.Category.TUTOR);
    }

    public static void postValueEntry(ValueEntry entry) {
        LarkV2Impl.postValueEntry(entry, LarkV2Impl.Category.TUTOR);
    }

    public static void postSerializedEntry(SerializedEntry entry) {
        LarkV2Impl.postSerializedEntry(entry, LarkV2Impl.Category.TUTOR);
    }
}
