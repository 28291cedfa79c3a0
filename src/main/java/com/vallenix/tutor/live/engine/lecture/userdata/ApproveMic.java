/*
 * Carries two user entries, the acting user and the target user, through
 * LectureModels.ApproveMicProto. parse replaces both entries from the proto's user and targetUser
 * fields and returns this instance. On invalid bytes it prints the stack trace and returns null.
 * serialize writes both entries, so both must be set beforehand.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ApproveMic implements IUserData {
    private UserEntry targetUserEntry;
    private UserEntry userEntry;

    public ApproveMic() {
    }

    public UserEntry getTargetUserEntry() {
        return this.targetUserEntry;
    }

    public void setTargetUserEntry(UserEntry targetUserEntry) {
        this.targetUserEntry = targetUserEntry;
    }

    @Override
    public String toString() {
        return "ApproveMic{userEntry=" + this.userEntry + ", targetUserEntry=" + this.targetUserEntry + '}';
    }

    public UserEntry getUserEntry() {
        return this.userEntry;
    }

    public void setUserEntry(UserEntry userEntry) {
        this.userEntry = userEntry;
    }

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.ApproveMicProto approveMicProto = LectureModels.ApproveMicProto.parseFrom(is);
            // Both entries are rebuilt through UserEntry.fromProto, so any previous entries on
            // this instance are discarded.
            this.userEntry = UserEntry.fromProto(approveMicProto.getUser());
            this.targetUserEntry = UserEntry.fromProto(approveMicProto.getTargetUser());
            return this;
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.ApproveMicProto.ApproveMicProtoBuilder builder = LectureModels.ApproveMicProto.newBuilder();
        // Neither entry is null-checked, so setUserEntry and setTargetUserEntry (or parse) must
        // run before this.
        builder.setUser(this.userEntry.toBuilder());
        builder.setTargetUser(this.targetUserEntry.toBuilder());
        LectureModels.ApproveMicProto pb = builder.build();
        pb.writeTo(os);
        return pb.getSerializedSize();
    }

    @Override
    public int getType() {
        return 190;
    }
}
