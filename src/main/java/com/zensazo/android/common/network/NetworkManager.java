package com.zensazo.android.common.network;

import com.zensazo.android.common.network.dns.DnsConfig;

import java.net.CookieStore;

/**
 * The network settings the app hands to the common network code once at start: its cookie store
 * and the HTTP DNS set-up (config, switch, error report).
 */
public class NetworkManager {

    private static volatile NetworkManager instance;

    private final Config config;
    private DnsConfig dnsConfig;

    private NetworkManager(Config config) {
        this.config = config;
    }

    public static synchronized void init(Config config) {
        instance = new NetworkManager(config);
    }

    /** Null until init ran. */
    public static NetworkManager getInstance() {
        return instance;
    }

    public CookieStore getCookieStore() {
        return config.getCookieStore();
    }

    /** The config is asked for once and kept. */
    public synchronized DnsConfig getHttpDnsConfig() {
        if (dnsConfig == null) {
            dnsConfig = config.getDnsConfig();
        }
        return dnsConfig;
    }

    public boolean isHttpDnsEnabled() {
        return config.isHttpDnsEnabled();
    }

    public void onHttpDnsError(String host, Throwable throwable) {
        config.onDnsError(host, throwable);
    }

    public String getAppName() {
        return config.getAppName();
    }

    public interface Config {
        CookieStore getCookieStore();

        DnsConfig getDnsConfig();

        void onDnsError(String host, Throwable th);

        boolean isHttpDnsEnabled();

        String getAppName();
    }
}
