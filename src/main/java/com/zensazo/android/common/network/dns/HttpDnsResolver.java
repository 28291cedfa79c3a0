/*
 * Resolves host names to IP addresses through an encrypted HTTP lookup and caches the results per
 * host with a TTL. Callers use getAddresses, which only reads hostCache and never waits on the
 * network. On a miss, or when no record is still inside ttlRatio of its TTL, it posts the host to
 * one background handler thread through requestRefresh. That thread runs parseAndCache, which
 * calls sendDnsRequest (encrypt the host, fetch, decrypt, split on semicolons) and replaces the
 * host's list in hostCache. The instance comes only from getInstance, whose constructor starts the
 * handler thread before any refresh can be queued.
 */
package com.zensazo.android.common.network.dns;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.android.common.app.env.NetworkChecker;
import com.zensazo.android.common.network.NetworkManager;
import com.zensazo.android.common.util.CollectionUtils;
import com.zensazo.android.common.util.HexUtils;
import com.zensazo.android.common.util.HostUtils;
import com.zensazo.android.common.util.StringUtils;
import com.zensazo.android.common.util.TimeUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HttpDnsResolver {

    /**
     * Set lazily by getInstance and stays null while NetworkManager has no config, so a later call
     * tries again.
     */
    private static HttpDnsResolver instance;
    /**
     * Static, so the 20-second report throttle in sendDnsRequest is shared by the whole process;
     * its start value of 0 lets the first failure be reported.
     */
    private static AtomicLong lastErrorReportTime = new AtomicLong();

    /**
     * Fraction of a record's TTL after which getAddresses queues a refresh; with a 600 s TTL that
     * point is 450 s.
     */
    private final float ttlRatio = 0.75f;
    /**
     * TTL given to reply entries that carry none of their own; parseAndCache multiplies it by 1000
     * to get milliseconds.
     */
    private int ttlSeconds = 600;
    /**
     * Written on the handler thread and read from caller threads, hence the concurrent map; each
     * value is replaced whole, never edited in place.
     */
    private ConcurrentHashMap<String, List<DnsRecord>> hostCache = new ConcurrentHashMap<String, List<DnsRecord>>();
    private Handler handler;
    private DnsConfig config;
    private Random random = new Random();
    /**
     * Applied to connect and to read separately, so one lookup can take about 10 s in total.
     */
    private final int timeoutMillis = 5000;

    /**
     * Returns null, not an exception, when there is no DnsConfig, so every caller must check for
     * null.
     */
    public static HttpDnsResolver getInstance() {
        if (instance == null) {
            synchronized (HttpDnsResolver.class) {
                if (instance == null) {
                    DnsConfig config = NetworkManager.getInstance().getHttpDnsConfig();
                    if (config == null) {
                        return null;
                    }
                    instance = new HttpDnsResolver(config);
                }
            }
        }
        return instance;
    }

    private HttpDnsResolver(DnsConfig config) {

        this.config = config;

        // Starting the thread here means handler is always set before requestRefresh can use it.
        startHandlerThread();
    }

    /**
     * Honours the NetworkManager enable switch; the two-argument form can bypass it.
     */
    public List<InetAddress> getAddresses(String hostName) {
        return getAddresses(hostName, false);
    }

    /**
     * Returns null rather than an empty list when nothing usable is cached. With a 600 s TTL, a
     * 300 s old record is returned with no refresh; a 500 s old one is returned but a refresh is
     * queued; a 700 s old one is dropped, a refresh is queued and null comes back if no other
     * record remains.
     */
    public List<InetAddress> getAddresses(String hostName, boolean ignoreNetworkCheck) {
        if (!ignoreNetworkCheck && !NetworkManager.getInstance().isHttpDnsEnabled()) {
            return null;
        }

        List<DnsRecord> recordList = hostCache.get(hostName);
        if (CollectionUtils.isEmpty(recordList)) {
            // Literal IPs need no lookup, so no refresh is queued for them, but they still get
            // null.
            if (!HostUtils.isIpAddress(hostName)) {
                requestRefresh(hostName);
            }
            return null;
        }
        List<DnsRecord> validRecordList = filterValid(recordList);
        // This keeps only records whose age is still within ttlRatio of their TTL.
        List<DnsRecord> expiredRecordList = filterExpiredNow(validRecordList);
        List<DnsRecord> finalRecordList;
        // No record is young enough, so refresh in the background while still serving records
        // inside their full TTL.
        if (CollectionUtils.isEmpty(expiredRecordList)) {
            requestRefresh(hostName);
            finalRecordList = validRecordList;
        }
        else {
            finalRecordList = expiredRecordList;
        }
        if (CollectionUtils.isEmpty(finalRecordList)) {
            return null;
        }
        // One record is picked at random so repeated calls spread over the IPs the service
        // returned.
        return finalRecordList.get(random.nextInt(finalRecordList.size())).getAddresses();
    }

    /**
     * Keeps records whose age has not passed their full TTL; null or empty input gives an empty
     * list, never null, which lets handleMessage pass a missing cache entry straight in.
     */
    private List<DnsRecord> filterValid(List<DnsRecord> recordList) {
        final List<DnsRecord> validList = new ArrayList<DnsRecord>();
        if (recordList != null && recordList.size() > 0) {
            for (DnsRecord record : recordList) {
                if (!TimeUtils.isOlderThan(
                        record.getTimestamp(),
                        record.getTtlMillis())) {
                    validList.add(record);
                }
            }
        }
        return validList;
    }

    /**
     * Returns the records young enough to serve without a refresh; an empty result is what
     * triggers a refresh in getAddresses and handleMessage.
     */
    private List<DnsRecord> filterExpiredNow(List<DnsRecord> recordList) {
        final List<DnsRecord> expiredList = new ArrayList<DnsRecord>();
        if (recordList != null && recordList.size() > 0) {
            for (DnsRecord record : recordList) {
                // A record fails this test once its age exceeds ttlRatio of its TTL.
                if (!TimeUtils.isOlderThan(
                        record.getTimestamp(),
                        (long) (record.getTtlMillis() * ttlRatio))) {
                    expiredList.add(record);
                }
            }
        }
        return expiredList;
    }

    /**
     * A dedicated background-priority looper thread runs lookups one at a time, in the order they
     * were queued.
     */
    private void startHandlerThread() {
        HandlerThread handlerThread = new HandlerThread(
                "HttpDNSHandler",
                Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        this.handler = new Handler(handlerThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                String hostname = msg.getData().getString("hostname");
                if (StringUtils.isNotBlank(hostname)) {
                    // Several requests for one host can be queued before the first finishes, so
                    // once a fresh record exists the later ones return without a network call.
                    List<DnsRecord> recordList = hostCache.get(hostname);
                    List<DnsRecord> validList = filterValid(recordList);
                    List<DnsRecord> expiredList = filterExpiredNow(validList);
                    if (!CollectionUtils.isEmpty(expiredList)) {
                        return;
                    }
                    parseAndCache(hostname);
                }
            }
        };
    }

    /**
     * Each call queues a message even if the host is already pending; duplicates are only skipped
     * in handleMessage.
     */
    private void requestRefresh(String hostName) {
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putString("hostname", hostName);
        msg.setData(data);

        handler.sendMessage(msg);
    }

    private void parseAndCache(String hostName) {
        String[] addressArray = sendDnsRequest(hostName);
        if (CollectionUtils.isEmpty(addressArray)) {
            return;
        }
        List<DnsRecord> recordList = new ArrayList<DnsRecord>();
        for (String addresses : addressArray) {
            if (addresses.contains(",")) {
                String[] pair = addresses.split(",");
                // Entries with more than one comma or a non-IP first part are dropped.
                if (pair.length == 2 && HostUtils.isIpAddress(pair[0])) {
                    recordList.add(
                            new DnsRecord(
                                    pair[0],
                                    System.currentTimeMillis(),
                                    Long.valueOf(pair[1].trim()) * 1000));
                }
            }
            else {
                if (!HostUtils.isIpAddress(addresses)) {
                    continue;
                }
                recordList.add(
                        new DnsRecord(
                                addresses,
                                System.currentTimeMillis(),
                                ttlSeconds * 1000));
            }
        }

        // Replaces the host's whole list; if every entry was dropped, an empty list is stored and
        // getAddresses treats it like a miss.
        hostCache.put(hostName, recordList);
    }

    /**
     * Returns null when there is no network, on any failure and on a blank decrypted reply;
     * otherwise returns the reply split on semicolons.
     */
    private String[] sendDnsRequest(String hostName) {
        if (!NetworkChecker.isNetworkAvailable()) {
            return null;
        }
        HttpURLConnection httpConnection = null;
        try {
            String domainEncrypt = encrypt(hostName.trim());
            if (StringUtils.isBlank(domainEncrypt)) {
                return null;
            }
            // urlFormat must take two string placeholders, filled with the host's hex ciphertext
            // first and appId second.
            String url = String.format(config.urlFormat, domainEncrypt, config.appId);
            Log.i("HttpDNSLogic", "sendDnsRequest:" + url);
            httpConnection = (HttpURLConnection) (new URL(url).openConnection());
            httpConnection.setConnectTimeout(timeoutMillis);
            httpConnection.setReadTimeout(timeoutMillis);
            httpConnection.setDoInput(true);
            httpConnection.connect();

            InputStream content = httpConnection.getInputStream();
            Scanner scanner = new Scanner(content);
            // Only the first whitespace-separated token of the body is read; an empty body becomes
            // an empty string and still goes to decrypt.
            String resultEncrypt = scanner.hasNext() ? scanner.next() : "";
            String resultDecrypt = decrypt(resultEncrypt);

            String[] res1 = null;
            if (!StringUtils.isBlank(resultDecrypt)) {
                res1 = StringUtils.split(resultDecrypt.trim(), ";");
            }

            return res1;
        }
        catch (Throwable e) {
            // report at most once every 20 seconds
            if (TimeUtils.isOlderThan(lastErrorReportTime.get(), 20000L)) {
                NetworkManager.getInstance().onHttpDnsError(hostName, e);
                lastErrorReportTime.set(System.currentTimeMillis());
            }
            // Logged on every failure, unlike the throttled report above.
            Logger2.error(this, hostName, e);
        }
        finally {
            // Runs on every exit path, including the early returns inside the try block.
            if (httpConnection != null) {
                httpConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Builds the key and cipher anew on each call from the configured values and hex-encodes the
     * output so it can be placed in the URL.
     */
    private String encrypt(String srcData) throws Exception {
        SecretKeySpec key = new SecretKeySpec(
                config.secretKey.getBytes(),
                config.keyAlgorithm);
        Cipher cipher = Cipher.getInstance(config.cipherTransform);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] destData = cipher.doFinal(srcData.getBytes("utf-8"));
        return HexUtils.encodeHex(destData);
    }

    /**
     * Reverses encrypt by hex-decoding the reply and then decrypting it with the same key and
     * transformation; a reply that fails to decode or decrypt throws, and sendDnsRequest catches
     * it.
     */
    private String decrypt(String srcData) throws Exception {
        SecretKeySpec key = new SecretKeySpec(
                config.secretKey.getBytes("utf-8"),
                config.keyAlgorithm);
        Cipher cipher = Cipher.getInstance(config.cipherTransform);
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] destData = cipher.doFinal(HexUtils.decodeHex(srcData.toCharArray()));
        return new String(destData);
    }

    /**
     * One cached IP with the time it was stored and its lifetime in milliseconds.
     */
    private static class DnsRecord {

        private List<InetAddress> addresses;
        private long timestamp;
        private long ttlMillis;

        public DnsRecord(String hostName, long timestamp, long ttlMillis) {
            this.timestamp = timestamp;
            try {
                // hostName is always a literal IP here, so this parses it without a DNS query; if
                // it throws, addresses stays null.
                this.addresses = Arrays.asList(InetAddress.getAllByName(hostName));
            }
            catch (Exception e) {
                // Should never happen as we set ip as hostName
            }

            this.ttlMillis = ttlMillis;
        }

        public List<InetAddress> getAddresses() {
            return addresses;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public long getTtlMillis() {
            return ttlMillis;
        }
    }
}
