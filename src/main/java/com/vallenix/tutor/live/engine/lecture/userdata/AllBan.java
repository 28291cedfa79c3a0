/*
 * Holds an allBan flag and the user who set it, converting to and from LectureModels.AllBanProto.
 * parse fills this same instance from a stream and returns it, or returns null when the bytes are
 * not a valid proto. serialize writes the result of toProto. fromProto builds a fresh instance
 * from an already parsed proto.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AllBan implements IUserData {
    private boolean allBan;
    private UserEntry srcUser;

    public AllBan() {
    }

    private AllBan(boolean allBan, CommonProto.UserEntryProto srcUser) {
        this.allBan = allBan;
        this.srcUser = UserEntry.fromProto(srcUser);
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.AllBanProto proto = LectureModels.AllBanProto.parseFrom(is);
            this.allBan = proto.getAllBan();
            this.srcUser = UserEntry.fromProto(proto.getSrcUser());
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.AllBanProto proto = toProto();
        proto.writeTo(os);
        // The returned count equals the number of bytes just written, because both come from the
        // same built proto.
        return proto.getSerializedSize();
    }

    public UserEntry getSrcUser() {
        return this.srcUser;
    }

    public boolean isAllBan() {
        return this.allBan;
    }

    public static AllBan fromProto(LectureModels.AllBanProto proto) {
        return new AllBan(proto.getAllBan(), proto.getSrcUser());
    }

    public LectureModels.AllBanProto toProto() {
        LectureModels.AllBanProto.AllBanProtoBuilder builder = LectureModels.AllBanProto.newBuilder();
        builder.setAllBan(this.allBan);
        // An instance made by the public constructor and never parsed has no srcUser, so the field
        // is left unset instead of being dereferenced.
        if (this.srcUser != null) {
            builder.setSrcUser(this.srcUser.toBuilder());
        }
        return builder.build();
    }

    @Override
    public int getType() {
        return 223;
    }
}
