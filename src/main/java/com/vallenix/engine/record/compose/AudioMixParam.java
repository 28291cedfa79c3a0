/*
 * Holds the volumes for the video's own audio and the added audio, plus a mix time.
 */
package com.vallenix.engine.record.compose;

public class AudioMixParam {
    public float input_video_volume;
    public float input_audio_volume;
    public long mix_time;
    /**
     * Returns a new instance with all three primitive fields copied, so changing the copy leaves
     * this one untouched.
     */
    public AudioMixParam copy(){
        AudioMixParam audioMixParam = new AudioMixParam();
        audioMixParam.input_video_volume = this.input_video_volume;
        audioMixParam.input_audio_volume = this.input_audio_volume;
        audioMixParam.mix_time = this.mix_time;
        return audioMixParam;
    }
}
