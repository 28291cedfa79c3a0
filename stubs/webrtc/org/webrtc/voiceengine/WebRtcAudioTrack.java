// Stand-in for org.webrtc.voiceengine.WebRtcAudioTrack of the WebRTC library that the live-video
// engine ships (not served by any registry): only the speaker mute switch the engine uses. No
// audio is played here, so the flag is only kept.
package org.webrtc.voiceengine;

public class WebRtcAudioTrack {

    private static volatile boolean speakerMute = false;

    public static void setSpeakerMute(boolean mute) {
        speakerMute = mute;
    }

    public static boolean getSpeakerMute() {
        return speakerMute;
    }
}
