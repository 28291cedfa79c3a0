/*
 * Runs count reachability probes against one host, one after another on the calling thread. It
 * fills a PingResult with sent and received counts and with minimum, maximum and average
 * round-trip times in whole milliseconds. A call can block for about count times timeoutMs, plus
 * the name lookup.
 */
package com.vallenix.engine.client.executor;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Measures reachability of a host: each probe is an InetAddress.isReachable call (ICMP echo when
 * allowed, else a TCP echo-port probe) timed on the monotonic clock.
 */
public class NetStatHelper {

    public static PingResult netStatPing(PingConfig config) {
        PingResult result = new PingResult();
        // Returns the default PingResult, with sent 0 and every time -1, without touching the
        // network.
        if (config == null || config.host == null || config.host.isEmpty()) {
            return result;
        }
        result.host = config.host;
        long total = 0;
        try {
            InetAddress address = InetAddress.getByName(config.host);
            for (int i = 0; i < config.count; i++) {
                result.sent++;
                long start = System.nanoTime();
                boolean reachable = address.isReachable(config.timeoutMs);
                // nanoTime does not jump with wall-clock changes. A probe that gets no answer is
                // timed, but its time is not counted.
                long rtt = (System.nanoTime() - start) / 1000000L;
                if (reachable) {
                    result.received++;
                    total += rtt;
                    // minRttMs starts at -1, so the first answer sets it. maxRttMs also starts at
                    // -1, which any measured time exceeds.
                    result.minRttMs = result.minRttMs < 0 ? rtt : Math.min(result.minRttMs, rtt);
                    result.maxRttMs = Math.max(result.maxRttMs, rtt);
                }
            }
        } catch (IOException e) {
            // unknown host or no network: the probes sent so far count as lost
        }
        if (result.received > 0) {
            // Integer division: answers of 10, 11 and 12 ms average 11, while 10 and 11 give 10.
            result.avgRttMs = total / result.received;
        }
        return result;
    }
}
