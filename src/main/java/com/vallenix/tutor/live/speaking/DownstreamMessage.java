/*
 * Flattens a decoded downstream protobuf from either the speaking or the recite protocol into one
 * plain value object, so callers read score, ids and timing the same way whichever protocol
 * produced them. Each constructor copies only the fields whose has-method reports them present;
 * the rest stay at Java defaults. An optional raw byte payload is attached afterwards through the
 * chaining setter.
 */
package com.vallenix.tutor.live.speaking;

import com.vallenix.tutor.live.engine.recite.proto.ReciteProto;
import com.vallenix.tutor.live.engine.speaking.proto.SpeakingProto;

public class DownstreamMessage {
    private String type;

    private double score;
    private String audioId;
    private String audioUrl;
    private long audioDuration;
    private int submitType;

    private boolean isScoreType;

    /**
     * Raw bytes attached after construction; null until setData is called.
     */
    private byte[] data;

    public DownstreamMessage setData(byte[] data) {
        this.data = data;
        return this;
    }

    public byte[] getData() {
        return data;
    }

    public DownstreamMessage(SpeakingProto.DownstreamMessageProto proto) {
        // The enum constant's name is kept as text, so both protocols' types fit one String field,
        // which only toString reads.
        this.type = proto.getType().name();
        isScoreType =
                proto.getType() == SpeakingProto.DownstreamMessageProto.DownstreamMessageType.SCORE;
        // Speaking confidence is stored as score; when absent, score stays 0.0, which getScore
        // cannot tell apart from a real zero. Likewise text becomes audioId, session id becomes
        // audioUrl, timestamp becomes audioDuration and sequence becomes submitType.
        if (proto.hasConfidence()) {
            this.score = proto.getConfidence();
        }
        if (proto.hasText()) {
            this.audioId = proto.getText();
        }
        if (proto.hasSessionId()) {
            this.audioUrl = proto.getSessionId();
        }
        if (proto.hasTimestamp()) {
            this.audioDuration = proto.getTimestamp();
        }
        if (proto.hasSequence()) {
            this.submitType = proto.getSequence();
        }
    }

    public DownstreamMessage(ReciteProto.DownstreamMessageProto proto) {
        this.type = proto.getType().name();
        isScoreType = proto.getType() ==
                ReciteProto.DownstreamMessageProto.DownstreamMessageType.SCORE;
        // The recite protocol supplies the score as a ratio and the audioUrl from its request id;
        // the other fields map as in the speaking constructor.
        if (proto.hasRatio()) {
            this.score = proto.getRatio();
        }
        if (proto.hasText()) {
            this.audioId = proto.getText();
        }
        if (proto.hasRequestId()) {
            this.audioUrl = proto.getRequestId();
        }
        if (proto.hasTimestamp()) {
            this.audioDuration = proto.getTimestamp();
        }
        if (proto.hasSequence()) {
            this.submitType = proto.getSequence();
        }
    }

    public boolean isScoreType() {
        return isScoreType;
    }

    public double getScore() {
        return score;
    }

    public String getAudioId() {
        return audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public int getSubmitType() {
        return submitType;
    }

    @Override
    public String toString() {
        return "DownstreamMessage{" +
                "type=" + type +
                ", score=" + score +
                ", audioId='" + audioId + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioDuration=" + audioDuration +
                ", submitType=" + submitType +
                '}';
    }
}
