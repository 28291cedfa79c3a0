/*
 * Stand-in for com.netease.LDNetDiagnoService.LDNetDiagnoService of NetEase's network diagnosis
 * library, which no registry here serves. It really diagnoses, in plain Java: it reports the
 * app and network, then for each domain ("host" or "host:port", port 80 when none is given)
 * resolves the name and opens a TCP connection to each address, reporting every step to the
 * listener. Trace route (JNI or ping based) is not done.
 */
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

/**
 * Runs on AsyncTask's background thread: step appends each text to log and publishes it, so the
 * listener gets each piece via onProgressUpdate and the whole log via onPostExecute on the main
 * thread. A cancelled task stops between domains and addresses and, per AsyncTask, gets
 * onCancelled instead, so no finished log arrives.
 */
public class LDNetDiagnoService extends AsyncTask<String, String, String> {
    private static final int CONNECT_TIMEOUT_MS = 6000;

    private final Context context;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final String uid;
    private final String deviceId;
    private final List<String> domains;
    private final LDNetDiagnoListener listener;
    private final StringBuilder log = new StringBuilder();

    public LDNetDiagnoService(Context context, String appCode, String appName, String appVersion,
                              String uid, String deviceId, List<String> domains, String carrierName,
                              String isoCountryCode, String mobileCountryCode, String mobileNetCode,
                              LDNetDiagnoListener listener) {
        this.context = context.getApplicationContext();
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.uid = uid;
        this.deviceId = deviceId;
        this.domains = domains;
        this.listener = listener;
    }

    public void setIfUseJNICTrace(boolean use) {
    }

    @Override
    protected String doInBackground(String... params) {
        step("开始诊断...\n");
        step("应用code:\t" + appCode + "\n应用名称:\t" + appName + "\n应用版本:\t" + appVersion
                + "\n用户id:\t" + uid + "\n机器ID:\t" + deviceId + "\n");
        step("当前是否联网:\t" + (isConnected() ? "已联网" : "未联网") + "\n");
        if (domains != null) {
            for (String domain : domains) {
                if (isCancelled()) {
                    break;
                }
                diagnose(domain);
            }
        }
        step("\n网络诊断结束\n");
        return log.toString();
    }

    private void diagnose(String domain) {
        String host = domain;
        int port = 80;
        int colon = domain.lastIndexOf(':');
        // Only a domain with exactly one colon splits: "host:8080" gives port 8080, while an IPv6
        // literal such as "::1" keeps port 80 and the whole text as host; a non-numeric port does
        // the same.
        if (colon > 0 && domain.indexOf(':') == colon) {
            host = domain.substring(0, colon);
            try {
                port = Integer.parseInt(domain.substring(colon + 1));
            } catch (NumberFormatException e) {
                host = domain;
            }
        }
        step("\n诊断域名 " + host + "...\n");
        InetAddress[] addresses;
        long start = System.currentTimeMillis();
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (Exception e) {
            step("DNS解析结果:\t解析失败 " + e + "\n");
            return;
        }
        StringBuilder ips = new StringBuilder();
        for (InetAddress address : addresses) {
            ips.append(address.getHostAddress()).append(',');
        }
        step("DNS解析结果:\t" + ips.substring(0, ips.length() - 1)
                + " (" + (System.currentTimeMillis() - start) + "ms)\n");
        step("开始TCP连接测试...\n");
        for (InetAddress address : addresses) {
            if (isCancelled()) {
                return;
            }
            long begin = System.currentTimeMillis();
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(address, port), CONNECT_TIMEOUT_MS);
                step("connect to " + address.getHostAddress() + ":" + port + " "
                        + (System.currentTimeMillis() - begin) + "ms\n");
            } catch (Exception e) {
                step("connect to " + address.getHostAddress() + ":" + port + " failed: " + e + "\n");
            } finally {
                try {
                    socket.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void step(String text) {
        log.append(text);
        publishProgress(text);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (listener != null && values.length > 0) {
            listener.OnNetDiagnoUpdated(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.OnNetDiagnoFinished(result);
        }
    }
}
