/*
 * Holds the state of a stand-up interview: a state code from the STATE_ constants, a card id and
 * an optional rank Biz, all kept in a SpeakingStateProto. parse hands the proto to fromProto and
 * returns this, or returns null after logging invalid bytes. serialize goes through toBuilder.
 * Equality and hashing use only state and cardId, so two instances that differ only in rankBiz
 * compare equal.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 起立采访用户数据
 */
public class SpeakingState implements IUserData {

    // 课程中无起立采访
    public static final int STATE_NONE = 0;
    // 起立采访准备中
    public static final int STATE_PREPARING = 100;
    // 起立采访开始
    public static final int STATE_STARTED = 200;
    // 显示排名
    public static final int STATE_SHOW_RANK = 250;
    // 起立采访结束
    public static final int STATE_END = 300;

    private int state;
    private long cardId;
    /**
     * Stays null unless a parsed proto carried a rank Biz; toBuilder then leaves it out.
     */
    private Biz rankBiz;

    public SpeakingState(){}

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.SpeakingStateProto proto = CommonProto.SpeakingStateProto.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.SpeakingStateProto.Builder builder = toBuilder();
        CommonProto.SpeakingStateProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public SpeakingState fromProto(CommonProto.SpeakingStateProto proto) {
        state = proto.getState();
        cardId = proto.getCardId();
        // rankBiz is only replaced when the proto has one, so a reused instance keeps its earlier
        // rankBiz if the next proto lacks one.
        if (proto.hasRankBiz()) {
            rankBiz = new Biz();
            rankBiz.fromProto(proto.getRankBiz());
        }
        return this;
    }

    public CommonProto.SpeakingStateProto.Builder toBuilder() {
        CommonProto.SpeakingStateProto.Builder builder = CommonProto.SpeakingStateProto.newBuilder();
        builder.setState(state);
        builder.setCardId(cardId);
        if (rankBiz != null) {
            builder.setRankBiz(rankBiz.toProto());
        }
        return builder;
    }

    public long getCardId() {
        return cardId;
    }

    public int getState() {
        return state;
    }

    public Biz getRankBiz() {
        return rankBiz;
    }

    @Override
    public String toString() {
        return "SpeakingState{" +
                "state=" + state +
                ", cardId=" + cardId +
                ", rankBiz=" + rankBiz +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeakingState)) return false;

        SpeakingState e = (SpeakingState) o;

        // rankBiz is left out of the comparison, in line with hashCode.
        return state == e.state && cardId == e.cardId;
    }

    @Override
    public int hashCode() {
        // Combines the two compared fields; for example state 200 and cardId 3 give 200 + 3 * 31 =
        // 293. The long sum is cast down to int.
        return (int)(state + cardId * 31);
    }

    @Override
    public int getType() {
        return 1055;
    }
}
