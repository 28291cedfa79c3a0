/*
 * Read by NetStatHelper.netStatPing; the defaults send three probes of up to 1000 ms each.
 */
package com.vallenix.engine.client.executor;

/** What the native client asks to measure: a host, how many probes, and each probe's time limit. */
public class PingConfig {
    public String host;
    public int count = 3;
    public int timeoutMs = 1000;
}
