/*
 * Tracks a primary host and ordered fallback hosts for one kind of service, and picks which one
 * requests should use. A timeout, HTTP 502 or connection error on a host zeroes its weight, logs a
 * deprecateDomain event and moves the current host to the primary or the first fallback whose
 * weight is above zero. When none remains, every entry is reset and the primary is used again.
 * getCurrentHost also resets everything once the primary's last failure is over ten minutes old.
 * Success and failure counts are kept per host, including hosts outside the configured list.
 */
package com.bramenia.tutor.infra.network.domainretry;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bramenia.android.common.helper.NetworkHelper2;
import com.bramenia.android.mediator.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录域名在本地的成功率
 */
public class DomainPool {
    /**
     * 空 host 对应的条目
     */
    private DomainEntry emptyEntry = new DomainEntry("");
    /**
     * key: host
     * value: entry
     */
    private Map<String, DomainEntry> entriesByHost = new HashMap<String, DomainEntry>();
    private final String scheme;
    /**
     * Null until first picked. getCurrentHost fills it lazily, so its first call returns the
     * primary.
     */
    private DomainEntry currentEntry;
    private final DomainEntry primaryEntry;
    private final List<DomainEntry>fallbackEntries;


    DomainPool(String host, String... fallbackHosts) {
        this("https", host, fallbackHosts);
    }

    DomainPool(String scheme, String host, String... fallbackHosts) {
        this.scheme = scheme;
        this.primaryEntry = new DomainEntry(host, 100);
        this.fallbackEntries = new ArrayList<DomainEntry>();
        if (fallbackHosts != null) {
            for (String fallbackHost: fallbackHosts) {
                DomainEntry fallback = new DomainEntry(fallbackHost, 100);
                fallbackEntries.add(fallback);
                entriesByHost.put(fallbackHost, fallback);
            }
        }
        // Put after the fallbacks so that, if a fallback equals the primary host, the map resolves
        // to the primary entry.
        entriesByHost.put(host, primaryEntry);
    }

    public void recordSuccess(String host) {
        ++getEntry(host).successCount;
    }

    public void reportTimeout(String host, String path) {
        markFailed(host);

        HashMap<String, String> extraFields = new HashMap<String, String>(1);
        extraFields.put("requesturl", path);
        ServiceLocator.getLogSink().logEvent("deprecateDomain", extraFields, String.format("timeout/%s", host));
    }

    public void reportHttp502(String host) {
        markFailed(host);
        ServiceLocator.getLogSink().logEvent("deprecateDomain", null, String.format("http502/%s", host));
    }

    public void reportConnectionError(String host) {
        if (!NetworkHelper2.isNetworkAvailable()) {
            return; //本地无法网络，这个时候的 ConnectionError 就不算域名挂
        }
        markFailed(host);
        ServiceLocator.getLogSink().logEvent("deprecateDomain", null, String.format("connectionError/%s", host));
    }

    private void markFailed(String host) {
        DomainEntry entry = getEntry(host);
        ++entry.failureCount;
        deprecateEntry(entry);
    }

    private synchronized void deprecateEntry(DomainEntry entry) {
        entry.weight = 0; // 熔断：将权重置零
        entry.lastFailureTime = System.currentTimeMillis();
        // Clears the current entry only when it is the one failing. A failure on another host
        // still re-picks below, which returns the primary if its weight is above zero.
        if (currentEntry != null && TextUtils.equals(currentEntry.host, entry.host)) {
            currentEntry = null;
        }
        currentEntry = pickAvailableEntry();
        if (currentEntry == null) {
            // Example: the primary and both fallbacks have failed, so none has weight left. All
            // return to 100 and the primary becomes current.
            resetEntries();
        }
    }

    private DomainEntry pickAvailableEntry() {
        if (primaryEntry.weight > 0) {
            return primaryEntry;
        }
        // Fallbacks are tried in the order given to the constructor. Hosts added by getEntry are
        // never in this list, so they are never picked.
        for (DomainEntry entry : fallbackEntries) {
            if (entry.weight > 0) {
                return entry;
            }
        }
        return null;
    }

    private void resetEntries() {
        synchronized (this) {
            for (DomainEntry entry: entriesByHost.values()) {
                if (entry != emptyEntry) {
                    entry.weight = 100;
                }
                // Zeroing lastFailureTime keeps the ten-minute check in getCurrentHost from firing
                // again until the primary fails anew.
                entry.lastFailureTime = 0;
            }
            currentEntry = primaryEntry;
        }
    }

    private void resetCounters() {
        List<String> hosts = new ArrayList<String>();
        List<Integer> successCounts = new ArrayList<Integer>();
        List<Integer> failureCounts = new ArrayList<Integer>();
        // Zeroes both counters for every host in the map.
        for (Map.Entry<String, DomainEntry> entry : entriesByHost.entrySet()) {
            hosts.add(entry.getKey());
            successCounts.add(entry.getValue().successCount);
            failureCounts.add(entry.getValue().failureCount);
            entry.getValue().failureCount = 0;
            entry.getValue().successCount = 0;
        }
    }


    private DomainEntry getEntry(String host) {
        if (TextUtils.isEmpty(host)) {
            return emptyEntry;
        }
        DomainEntry entry = entriesByHost.get(host);
        if (entry == null) {
            // An unknown host gets weight 0, so counting its successes and failures never makes it
            // selectable.
            entry = new DomainEntry(host);
            entriesByHost.put(host, entry);
        }
        return entry;
    }

    public String getBaseUrl() {
        return String.format("%s://%s", scheme, getCurrentHost());
    }

    /**
     * Only the primary's failure time drives the timed reset. If just a fallback failed, the
     * primary's lastFailureTime stays 0 and no timer runs. Example: the primary failed at time T,
     * and the first call after T plus 600000 ms restores all weights and clears the counters.
     */
    public synchronized String getCurrentHost() {
        // 十分钟后重置为可用
        if (primaryEntry.lastFailureTime > 0
                && System.currentTimeMillis() - primaryEntry.lastFailureTime > 10 * DateUtils.MINUTE_IN_MILLIS) {
            resetEntries();
            resetCounters();
        }
        if (currentEntry == null) {
            currentEntry = pickAvailableEntry();
            if (currentEntry == null) {
                // After resetEntries the primary is current, so the return below never sees null.
                resetEntries();
            }
        }
        return currentEntry.host;
    }

    public boolean containsHost(String host) {

        // Checks configured hosts only, not ones added through getEntry, so DomainManager.findPool
        // ignores hosts that were merely reported.
        if (TextUtils.equals(primaryEntry.host, host)){
            return true;
        }
       for ( DomainEntry entry: fallbackEntries){
           if (TextUtils.equals(entry.host, host)){
               return true;
           }
       }
        return false;
    }

    // ---------------------------------------------------
    // Classes
    // ---------------------------------------------------
    private static class DomainEntry {
        public final String host;

        private int failureCount;
        private int successCount;
        private long lastFailureTime;
        /**
         * Above zero means selectable. Configured hosts start at 100 and drop to 0 on failure.
         */
        private int weight;

        public DomainEntry(String host) {
            this(host, 0);
        }

        public DomainEntry(String host, int weight) {
            this.host =host;
            this.weight = weight;
        }
    }
}
