/*
 * Catalog entry with major, phase and region kept as raw strings. Nothing here parses or checks
 * them, so each value is returned exactly as set.
 */
package com.vallenix.tutor.data.common;

public class SyllabusInfo extends Catalog {
    private String major;
    private String phase;
    private String region;

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
