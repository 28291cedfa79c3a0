/*
 * Turns key-value log entries into CommonLog records and dispatches them through CommonLogManager.
 * Header values persist across calls and are edited through updateHeader. Each record gets those
 * header values plus the entry's own values, a level name and the SDK version. A registered local
 * callback also receives a text copy of each dispatched record. updateHeader and logEntry are
 * synchronized, so header edits never interleave with building a record.
 */
package com.vallenix.engine.client.executor;

import com.vallenix.engine.common.LogToLocalCallback;
import com.vallenix.engine.sdk.api.EngineSdk;
import com.bramenia.android.common.log.CommonLog;
import com.bramenia.android.common.log.CommonLogManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Handle log.
 */
public class LogExecutor {
    private final String url = "/engineSDK";

    private Map<String, String> headerValues = new HashMap<>();
    private LogToLocalCallback logToLocalCallback;


    /**
     * Additions are applied before removals, so a key both added and removed in one Header ends up
     * absent; a null Header is ignored.
     */
    public synchronized void updateHeader(Header header) {
        if (header == null) { return; }

        Map<String, String> values = header.getValues();
        Set<String> removeValues = header.getRemoveValues();

        for (Map.Entry<String, String> entry : values.entrySet()) {
            this.headerValues.put(entry.getKey(), entry.getValue());
        }
        for (String key : removeValues) {
            this.headerValues.remove(key);
        }
    }

    public synchronized void logEntry(int logLevel, Entry entry) {
        if (null == entry) { return; }

        Map<String, String> values = entry.getValues();

        String trueUrl = this.url;
        // An engineModule value extends the path, so "net" gives "/engineSDK/net"; the key is
        // still also sent as an extra below.
        if (entry.values.containsKey("engineModule")) {
            trueUrl = this.url + "/" + entry.values.get("engineModule");
        }

        CommonLog.Builder builder = new CommonLog.Builder(trueUrl);
        // Header values are put first and entry values after them, followed by engineLevel and
        // engineSdkVersion.
        for (Map.Entry<String, String> entry1 : headerValues.entrySet()) {
            builder.putExtra(entry1.getKey(), entry1.getValue());
        }
        for (Map.Entry<String, String> entry2 : values.entrySet()) {
            builder.putExtra(entry2.getKey(), entry2.getValue());
        }

        String logLevelStr;
        // Levels 1 to 5 map from Fatal down to Debug; any other number, such as 0 or 7, is
        // labelled Info.
        switch (logLevel) {
            case 1:
                logLevelStr = "Fatal";
                break;
            case 2:
                logLevelStr = "Error";
                break;
            case 3:
                logLevelStr = "Warn";
                break;
            case 4:
                logLevelStr = "Info";
                break;
            case 5:
                logLevelStr = "Debug";
                break;
            default:
                logLevelStr = "Info";
                break;
        }
        builder.putExtra("engineLevel", logLevelStr);
        builder.putExtra("engineSdkVersion", EngineSdk.version());
        CommonLogManager.dispatchLog(builder.build());

        if (logToLocalCallback != null) {
            logToLocalCallback.onLogMessage(logLevelStr + ": URL{" + this.url + "}" + this.headerValues.toString() + values.toString());
        }
    }

    /**
     * Not synchronized; passing null stops the local copies.
     */
    public void registerLocalLogCallback(LogToLocalCallback callback) {
        logToLocalCallback = callback;
    }


    /**
     * Collects pending additions and removals for updateHeader; its getters are private, so only
     * LogExecutor reads them.
     */
    public static class Header {
        private Map<String, String> values = new HashMap<>();
        private Set<String> removeValues = new HashSet<>();

        public void addValue(String key, String value) {
            this.values.put(key, value);
        }

        public void removeValue(String key) {
            this.removeValues.add(key);
        }

        private Map<String, String> getValues() { return this.values; }
        private Set<String> getRemoveValues() { return this.removeValues; }
    }


    public static class Entry {
        public Map<String, String> values = new HashMap<>();
        public void addValue(String key, String value) {
            this.values.put(key, value);
        }
        private Map<String, String> getValues() {
            return this.values;
        }
    }

}
