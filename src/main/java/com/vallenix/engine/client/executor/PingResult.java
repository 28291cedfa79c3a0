/*
 * Filled by NetStatHelper.netStatPing; -1 in a time field means no probe was answered.
 */
package com.vallenix.engine.client.executor;

/** The round-trip times measured for a PingConfig, in milliseconds. */
public class PingResult {
    public String host;
    public int sent;
    public int received;
    public long minRttMs = -1;
    public long maxRttMs = -1;
    public long avgRttMs = -1;
    /** Lost probes as a fraction of the sent ones, 0..1. */
    public float lossRate = 1f;

    /** Puts the figures in range: no answers means no times and a loss of 1. */
    public PingResult validate() {
        if (sent < 0) {
            sent = 0;
        }
        if (received < 0 || received > sent) {
            // Clamps received into 0..sent, so 5 answers for 3 probes become 3.
            received = Math.max(0, Math.min(received, sent));
        }
        if (received == 0) {
            minRttMs = -1;
            maxRttMs = -1;
            avgRttMs = -1;
        }
        // Example: 4 sent and 3 received give 0.25. With nothing sent the loss is 1.
        lossRate = sent == 0 ? 1f : (float) (sent - received) / sent;
        return this;
    }
}
