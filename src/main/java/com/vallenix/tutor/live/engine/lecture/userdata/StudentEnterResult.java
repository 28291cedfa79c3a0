/*
 * Gathers the room state a student receives on entering: room config and info, teacher, student
 * state, the student list, team, style, student room config, server time and personalized state.
 * parse hands a UserData2 message to fromProto, which builds each part from its optional message
 * field or sets it to null when the field is absent. toProto writes back only the parts that are
 * not null and skips a zero timestamp. getRoomConfig prefers the room config held by the student
 * room config over the top-level one.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.common.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 学生进教室时收到的协议结构
 */
public class StudentEnterResult
        implements IUserData
{

    private RoomConfig roomConfig;

    private RoomInfo roomInfo;

    private TeacherInfo teacherInfo;

    private StudentState studentState;

    /**
     * Null until fromProto runs; toProto reads its size with no null check, so fromProto must come
     * first.
     */
    private List<UserEntry> studentList;

    private TeamInfo teamInfo;

    private UserStyleState userStyleState;

    private StudentRoomConfig studentRoomConfig;

    /**
     * 0 when the message carries no timestamp.
     */
    private long serverTimestamp;

    private PersonalizedState personalizedState;

    @Override
    public IUserData parse(final InputStream inputStream)
    {
        try
        {
            UserDatasProto.UserData2 proto = UserDatasProto.UserData2.parseFrom(inputStream);
            return fromProto(proto);
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    private IUserData fromProto(UserDatasProto.UserData2 proto)
    {
        roomConfig = proto.hasInfo() ? (new RoomConfig().fromProto(proto.getInfo())) : null;
        roomInfo = proto.hasDetail() ? (new RoomInfo().fromProto(proto.getDetail())) : null;
        teacherInfo = proto.hasExtra() ? (new TeacherInfo().fromProto(proto.getExtra())) : null;
        studentState =
                proto.hasStatus() ? (new StudentState().fromProto(proto.getStatus())) : null;

        // An anonymous ArrayList subclass whose initializer adds one UserEntry per item in message
        // order; an empty item list gives an empty list, not null.
        studentList = new ArrayList<UserEntry>()
        {
            {
                for (UserDatasProto.UserInfo2 po : proto.getItemList())
                {
                    add(UserEntry.fromProto(po));
                }
            }
        };

        teamInfo = proto.hasStats() ? (new TeamInfo().fromProto(proto.getStats())) : null;
        userStyleState =
                proto.hasSettings() ? (new UserStyleState().fromProto(proto.getSettings())) : null;
        studentRoomConfig =
                proto.hasDevice() ? new StudentRoomConfig().fromProto(proto.getDevice()) : null;
        serverTimestamp = proto.hasTimestamp() ? proto.getTimestamp() : 0;
        personalizedState =
                proto.hasHeader() ? new PersonalizedState().fromProto(proto.getHeader()) : null;
        return this;
    }

    @Override
    public int serialize(final OutputStream outputStream)
            throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException
    {
        final UserDatasProto.UserData2 pb = toProto();
        pb.writeTo(outputStream);
        return pb.getSerializedSize();
    }

    public UserDatasProto.UserData2 toProto()
    {
        final UserDatasProto.UserData2.UserData2UserDataBuilder position = UserDatasProto.UserData2.newBuilder();
        if (null != roomConfig)
        {
            position.setInfo(roomConfig.toProto());
        }
        if (null != roomInfo)
        {
            position.setDetail(roomInfo.toBuilder());
        }
        if (null != teacherInfo)
        {
            position.setExtra(teacherInfo.toProto());
        }
        if (null != studentState)
        {
            position.setStatus(studentState.toProto());
        }
        for (int i = 0; i < studentList.size(); i++)
        {
            // Items are appended in order to the list in the builder.
            position.addItem(studentList.get(i).toBuilder());
        }
        if (null != teamInfo)
        {
            position.setStats(teamInfo.toProto());
        }
        if (null != userStyleState)
        {
            position.setSettings(userStyleState.toProto());
        }
        if (null != studentRoomConfig)
        {
            position.setDevice(studentRoomConfig.toProto());
        }
        if (null != personalizedState)
        {
            position.setHeader(personalizedState.toProto());
        }
        // A zero timestamp reads the same as an absent one, so it is left unset.
        if (0 != serverTimestamp)
        {
            position.setTimestamp(serverTimestamp);
        }
        return position.buildChecked();
    }

    public RoomConfig getRoomConfig()
    {
        // the student room config, when present, takes precedence
        if (this.studentRoomConfig != null)
        {
            return studentRoomConfig.getRoomConfig();
        }
        return roomConfig;
    }

    public RoomInfo getRoomInfo()
    {
        return roomInfo;
    }

    public TeacherInfo getTeacherInfo()
    {
        return teacherInfo;
    }

    public StudentState getStudentState()
    {
        return studentState;
    }

    public List<UserEntry> getStudentList()
    {
        return studentList;
    }

    public TeamInfo getTeamInfo()
    {
        return teamInfo;
    }

    public UserStyleState getUserStyleState()
    {
        return userStyleState;
    }

    public long getServerTimestamp()
    {
        return serverTimestamp;
    }

    public PersonalizedState getPersonalizedState()
    {
        return personalizedState;
    }

    @Override
    public String toString()
    {
        return "StudentEnterResult{"
                + "roomConfig=" + roomConfig
                + ", roomInfo=" + roomInfo
                + ", teacherInfo=" + teacherInfo
                + ", studentState=" + studentState
                + ", studentList=" + studentList
                + ", teamInfo=" + teamInfo
                + ", userStyleState=" + userStyleState
                + ", serverTimestamp=" + serverTimestamp
                + '}';
    }

    @Override
    public int getType()
    {
        return 252;
    }
}
