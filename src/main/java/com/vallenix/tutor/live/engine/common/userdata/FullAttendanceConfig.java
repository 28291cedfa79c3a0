/*
 * Holds two feature flags, open and rankSupported. parse and serialize go through fromProto and
 * toProto, which are public so callers can convert a nested message directly. Parse failures
 * return null without logging.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FullAttendanceConfig implements IUserData {

    private boolean open;
    private boolean rankSupported;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            return fromProto(CommonProto.FullAttendanceConfigProto.parseFrom(stream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public FullAttendanceConfig fromProto(CommonProto.FullAttendanceConfigProto proto) {
        // A flag is true only when it is both present and true. An absent flag becomes false,
        // which is then indistinguishable from an explicit false.
        open = proto.hasOpen() && proto.getOpen();
        rankSupported = proto.hasRankSupported() && proto.getRankSupported();
        return this;
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.FullAttendanceConfigProto proto = toProto();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    public CommonProto.FullAttendanceConfigProto toProto() {
        CommonProto.FullAttendanceConfigProto.FullAttendanceConfigProtoBuilder builder = CommonProto.FullAttendanceConfigProto.newBuilder();
        // Both flags are always written, so a message that arrived without them leaves as explicit
        // false values.
        builder.setOpen(open);
        builder.setRankSupported(rankSupported);
        return builder.build();
    }

    @Override
    public int getType() {
        // Fixed user-data code for this type; FullAttendanceState uses a separate code.
        return 262;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isRankSupported() {
        return rankSupported;
    }

    public void setRankSupported(boolean rankSupported) {
        this.rankSupported = rankSupported;
    }

    @Override
    public String toString() {
        return "FullAttendanceConfig{" +
                "open=" + open +
                ", rankSupported=" + rankSupported +
                '}';
    }
}
