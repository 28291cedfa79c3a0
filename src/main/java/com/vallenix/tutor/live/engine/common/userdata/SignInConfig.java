/*
 * Holds two sign-in flags, open and rankSupported, as user data of type 261 and converts them to
 * and from UserDataProto.SignInConfigProto. parse reads a message from the stream and fills this
 * same instance through fromProto, returning it, or null when the data is malformed. serialize
 * writes the message built by toProto and returns its byte size.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.live.engine.common.proto.UserDataProto;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SignInConfig implements IUserData {

    private boolean open;
    private boolean rankSupported;

    @Override
    public IUserData parse(InputStream in) {
        try {
            // Returns this instance after mutating it, not a new object.
            return fromProto(UserDataProto.SignInConfigProto.parseFrom(in));
        } catch (InvalidProtocolBufferException e) {
        }
        // Reached only for malformed input; the flags keep their earlier values.
        return null;
    }

    public SignInConfig fromProto(UserDataProto.SignInConfigProto signConfig) {
        // A flag absent from the message reads as false.
        open = signConfig.hasOpen() && signConfig.getOpen();
        rankSupported = signConfig.hasRankSupported() && signConfig.getRankSupported();
        return this;
    }

    @Override
    public int serialize(OutputStream out) throws IOException {
        UserDataProto.SignInConfigProto proto = toProto();
        proto.writeTo(out);
        // The size comes from the same message just written, so it matches the bytes output.
        return proto.getSerializedSize();
    }

    public UserDataProto.SignInConfigProto toProto() {
        UserDataProto.SignInConfigProto.SignInConfigBuilder builder = UserDataProto.SignInConfigProto.newBuilder();
        // Both flags are always set, so a false flag is written explicitly rather than left
        // absent.
        builder.setOpen(this.open);
        builder.setRankSupported(this.rankSupported);
        return builder.build();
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
        StringBuilder sb = new StringBuilder();
        sb.append("SignInConfig{");
        sb.append("open=").append(open);
        sb.append(", rankSupported=").append(rankSupported);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int getType() {
        return 261;
    }
}
