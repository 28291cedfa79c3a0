/*
 * Holds a single rank id and converts it to and from OpenTeamScoreRankProto. fromProto maps an
 * absent id to -1 and returns this instance, which parse passes on. toProto writes the id only
 * when it is positive, so -1, 0 and any negative id all serialize as an unset field and read back
 * as -1. For example, setRankId(0) followed by serialize writes no rank id, and fromProto on that
 * message gives -1.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels.OpenTeamScoreRankProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class OpenTeamScoreRank implements IUserData {
    private long rankId;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            OpenTeamScoreRankProto openTeamScoreRankProto = OpenTeamScoreRankProto.parseFrom(inputStream);
            return fromProto(openTeamScoreRankProto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public OpenTeamScoreRank fromProto(OpenTeamScoreRankProto openTeamScoreRankProto) {
        rankId = openTeamScoreRankProto.hasRankId() ? openTeamScoreRankProto.getRankId() : -1L;
        return this;
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        OpenTeamScoreRankProto openTeamScoreRankProto = toProto();
        openTeamScoreRankProto.writeTo(outputStream);

        return openTeamScoreRankProto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 281;
    }

    public OpenTeamScoreRankProto toProto() {
        OpenTeamScoreRankProto.Builder builder = OpenTeamScoreRankProto.newBuilder();
        // Any id not above 0 is left out of the message instead of being written.
        if (rankId > 0L) {
            builder.setRankId(rankId);
        }
        return builder.build();
    }

    public long getRankId() {
        return rankId;
    }

    public void setRankId(long rankId) {
        this.rankId = rankId;
    }

    @Override
    public String toString() {
        return "OpenTeamScoreRank{" +
                "rankId=" + rankId +
                '}';
    }
}
