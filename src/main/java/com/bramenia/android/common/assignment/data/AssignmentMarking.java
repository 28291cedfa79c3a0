/*
 * Marking attached to one answer: a score, a map of scratch overlays keyed by string, and a list
 * of voice comments. Each scratch carries an image URL. Each voice exposes an id, a URL and a
 * duration, and its id is also served through the AudioData interface. hasMarking looks only at
 * the two collections.
 */
package com.bramenia.android.common.assignment.data;

import com.zensazo.android.common.data.BaseData;
import com.zensazo.android.common.media.audio.AudioData;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.List;
import java.util.Map;

public class AssignmentMarking extends BaseData {
    private Map<String, ScratchMarking> scratches;
    private List<VoiceMarking> voices;

    private double score;

    public double getScore() {
        return score;
    }

    public Map<String, ScratchMarking> getScratches() {
        return scratches;
    }

    public List<VoiceMarking> getVoices() {
        return voices;
    }

    public boolean hasMarking() {
        // A marking that has only a score, with no voices and no scratches, returns false here.
        return !CollectionUtils.isEmpty(voices) || !CollectionUtils.isEmpty(scratches);
    }

    public static class ScratchMarking extends BaseData {
        private String scratchImageUrl;

        public String getScratchImageUrl() {
            return scratchImageUrl;
        }
    }

    public static class VoiceMarking extends BaseData implements AudioData {
        private String voiceId;
        private String voiceUrl;
        private long duration;

        /**
         * The voiceId field is what AudioData callers receive as the audio identifier.
         */
        public String getAudioId() {
            return voiceId;
        }

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public long getDuration() {
            return duration;
        }
    }
}
