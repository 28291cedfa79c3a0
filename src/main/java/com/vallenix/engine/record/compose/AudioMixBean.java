/*
 * Names one audio file to mix and its mix settings; endTimeMs defaults to Long.MAX_VALUE.
 */
package com.vallenix.engine.record.compose;

public class AudioMixBean {

    public String audioPath;
    public long endTimeMs = Long.MAX_VALUE;
    public AudioMixParam audioMixParam;
}
