// Stand-in for org.webrtc.voiceengine.WebRtcAudioManager of the WebRTC library that the live-video
// engine ships (not served by any registry): only the OpenSL ES switch the engine sets.
package org.webrtc.voiceengine;

public class WebRtcAudioManager {

    /** Whether audio goes through OpenSL ES instead of AudioTrack/AudioRecord. */
    public static boolean useOpenSLES = false;
}
