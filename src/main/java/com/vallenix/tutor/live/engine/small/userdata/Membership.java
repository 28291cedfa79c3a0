/*
 * Carries room membership state, namely whether a teacher is present and a user count, and maps it
 * to and from MembershipProto. It also answers IMemberShip queries with the values last read.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.interfaces.IMemberShip;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Membership
    implements IUserData, IMemberShip {
    private boolean teacherInRoom;
    private int userCount;

    @Override
    public IUserData parse(InputStream data)
        throws IOException {
        try {
            // A malformed message is logged and yields null; any other IOException from the stream
            // is thrown on to the caller.
            return this.fromProto(UserDatasProto.MembershipProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out)
        throws IOException {
        UserDatasProto.MembershipProto proto = this.toBuilder().build();
        proto.writeTo(out);
        // Reports the byte size of the message just written.
        return proto.getSerializedSize();
    }

    /**
     * Both fields are overwritten on every call, so a field absent on the wire reads as the proto
     * getter's default value.
     */
    public Membership fromProto(UserDatasProto.MembershipProto proto) {
        teacherInRoom = proto.getTeacherInRoom();
        userCount = proto.getUserCount();
        return this;
    }

    public UserDatasProto.MembershipProto.Builder toBuilder() {
        UserDatasProto.MembershipProto.Builder builder = UserDatasProto.MembershipProto.newBuilder();
        builder.setTeacherInRoom(teacherInRoom);
        builder.setUserCount(userCount);
        return builder;
    }

    @Override
    public boolean isTeacherInRoom() {
        return teacherInRoom;
    }

    public int getUserCount() {
        return userCount;
    }

    @Override
    public int getType() {
        return 1008;
    }
}
