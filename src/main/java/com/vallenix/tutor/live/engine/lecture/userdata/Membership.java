/*
 * Carries whether the teacher is in the room and the student count, stored in a FlagWithValue
 * protobuf message as its flag and its value. parse fills this instance through fromProto and
 * returns it, or null for bytes that are not a valid message. serialize builds the message through
 * toBuilder and returns its size. A userCount of -1 stands for a count that was not sent.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.IMemberShip;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.text.ObjectFormatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class Membership implements IUserData, IMemberShip {

    /**
     * 老师是否在线
     */
    private boolean teacherInRoom;

    /**
     * 学生数
     */
    private int userCount;

    public Membership() {
    }

    public Membership(boolean teacherInRoom, int userCount) {
        this.teacherInRoom = teacherInRoom;
        this.userCount = userCount;
    }

    @Override
    public IUserData parse(InputStream inputStream) {
        Membership membership = null;

        try {
            UserDatasProto.FlagWithValue info = UserDatasProto.FlagWithValue.parseFrom(inputStream);
            // Only reached after a successful parse, so a failed read leaves this instance
            // unchanged and returns null.
            membership = this.fromProto(info);
        } catch (InvalidProtocolBufferException e) {
            membership = null;
        }

        return membership;
    }

    @Override
    public int serialize(OutputStream outputStream) throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException {
        UserDatasProto.FlagWithValue.FlagWithValueBuilder builder = this.toBuilder();
        UserDatasProto.FlagWithValue message = builder.buildChecked();
        message.writeTo(outputStream);
        // The serialized size of the message just written, which is the number of bytes it added
        // to the stream.
        return message.getSerializedSize();
    }

    public Membership fromProto(UserDatasProto.FlagWithValue flagWithValue) {
        // An absent flag reads as false, the same as an explicit false.
        this.teacherInRoom = Boolean.TRUE.equals(flagWithValue.hasFlag() &&
                flagWithValue.getFlag());
        // A missing value becomes -1, which toBuilder then omits, so an absent count stays absent
        // after a round trip. The no-argument constructor leaves userCount at 0, and 0 is written
        // out.
        this.userCount = flagWithValue.hasValue() ? flagWithValue.getValue() : -1;
        return this;
    }

    public UserDatasProto.FlagWithValue.FlagWithValueBuilder toBuilder() {
        UserDatasProto.FlagWithValue.FlagWithValueBuilder builder = UserDatasProto.FlagWithValue.newBuilder();
        // The flag is always set, so a message that lacked it is written back with an explicit
        // false.
        builder.setFlag(teacherInRoom);

        if (userCount != -1) {
            builder.setValue(userCount);
        }

        return builder;
    }

    /**
     * 老师是否在线
     *
     * @return the teacherInRoom
     */
    @Override
    public boolean isTeacherInRoom() {
        return teacherInRoom;
    }

    /**
     * @param teacherInRoom
     *          the teacherInRoom to set
     */
    public void setTeacherInRoom(boolean teacherInRoom) {
        this.teacherInRoom = teacherInRoom;
    }

    /**
     * 学生数
     *
     * @return the userCount
     */
    public int getUserCount() {
        return userCount;
    }

    /**
     * @param userCount
     *          the userCount to set
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @Override
    public String toString() {
        return ObjectFormatter.format(this);
    }

    @Override
    public int getType() {
        // Fixed type code for this kind of user data, distinct from the codes of the other classes
        // beside it.
        return 130;
    }
}
