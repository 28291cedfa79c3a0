// Stand-in for org.webrtc.voiceengine.WebRtcAudioManager of the WebRTC library that the live-video
// engine ships (not served by any registry): only the OpenSL ES switch the engine sets.
package org.webrtc.voiceengine;

public class WebRtcAudioManager {

    /** 1 when audio goes through OpenSL ES instead of AudioTrack/AudioRecord, else 0. */
    public static int useOpenSLES = 0;
}
