/*
 * Holds who is on the mic in a room, exchanged as a CommonProto.Extra message: a single on-mic
 * user, a list of on-mic users, a mode and a mic type. fromProto fills these from the message and
 * toProto writes them back, with UserEntry converting each user. getAllOnMicUsers prefers the list
 * and falls back to the single user, and getOnMicUserEntryById looks in both places. clearUsers
 * drops both user holders and keeps mode and mic type.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 插麦状态用户数据
 * 插麦UI用户数据
 *
 */
public class RoomOnMicState implements IUserData
{
    /**
     * Values for mode; the field starts at 0, which equals MODE_NORMAL.
     */
    public static final int MODE_NORMAL = 0;

    public static final int MODE_RANDOM = 1;

    // 未知
    public static final int TYPE_UNKNOWN = 0;
    // 音频
    public static final int TYPE_AUDIO = 1;
    // 视频
    public static final int TYPE_VIDEO = 2;

    /**
     * The single-user form; getAllOnMicUsers uses it only when onMicUsers is empty.
     */
    private UserEntry onMicUser;
    private int mode = 0;
    private List<UserEntry> onMicUsers = new ArrayList<>();

    /**
     * Holds one of the TYPE_ constants and stays TYPE_UNKNOWN until a message carries a mic type.
     */
    private int micType = TYPE_UNKNOWN;

    @Override
    public IUserData parse(InputStream stream) throws IOException
    {
        try
        {
            return fromProto(CommonProto.Extra.parseFrom(stream));
        }
        catch (InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException
    {
        final CommonProto.Extra extra = toProto();
        extra.writeTo(stream);
        return extra.getSerializedSize();
    }

    public RoomOnMicState fromProto(CommonProto.Extra extra)
    {
        // Each field is overwritten only when present, so absent ones keep their current values.
        if (extra.hasOnMicUser())
        {
            this.onMicUser = UserEntry.fromProto(extra.getOnMicUser());
        }
        if (extra.hasMode())
        {
            this.mode = extra.getMode();
        }
        if (extra.hasMicType())
        {
            this.micType = extra.getMicType();
        }
        // Users are taken in message order.
        for (int i = 0; i < extra.getOnMicUsersCount(); i++)
        {
            UserEntry userEntry = UserEntry.fromProto(extra.getOnMicUsers(i));
            this.onMicUsers.add(userEntry);
        }
        return this;
    }

    public CommonProto.Extra toProto()
    {
        final CommonProto.Extra.Builder builder = CommonProto.Extra.newBuilder();
        // Omitted when null, while mode and micType are always written.
        if (onMicUser != null)
        {
            builder.setOnMicUser(onMicUser.toBuilder());
        }
        builder.setMode(mode);
        builder.setMicType(micType);
        for (int i = 0; i < onMicUsers.size(); i++)
        {
            // The index i always equals the current count, so each call appends and list order is
            // kept.
            builder.addOnMicUsers(i, onMicUsers.get(i).toBuilder());
        }
        return builder.build();
    }

    public UserEntry getOnMicUser()
    {
        return onMicUser;
    }

    public int getMode()
    {
        return mode;
    }

    public void setMode(int mode)
    {
        this.mode = mode;
    }

    public int getMicType()
    {
        return micType;
    }

    @Override
    public String toString()
    {
        return "RoomOnMicState{" +
                "onMicUser=" + onMicUser +
                ", mode=" + mode +
                ", micType=" + micType +
                ", onMicUers=" + onMicUsers +
                '}';
    }

    /**
     * Collects user ids in the order getAllOnMicUsers returns them, giving an empty list when
     * nobody is on the mic.
     */
    public List<Integer> getAllOnMicUsersId()
    {
        List<Integer> userIds = new ArrayList<>();
        List<UserEntry> allOnMicUsers = getAllOnMicUsers();
        for (int i = 0; i < allOnMicUsers.size(); i++)
        {
            userIds.add(allOnMicUsers.get(i).getUserId());
        }
        return userIds;
    }

    public List<UserEntry> getAllOnMicUsers()
    {
        // A new list is returned each time. For example, with onMicUsers [A, B] and onMicUser C
        // the result is [A, B], and with an empty list it is [C].
        List<UserEntry> onMicUsers = new ArrayList<>();
        if (!(this.onMicUsers.isEmpty()))
        {
            onMicUsers.addAll(this.onMicUsers);
        }
        else if (this.onMicUser != null)
        {
            onMicUsers.add(this.onMicUser);
        }
        return onMicUsers;
    }

    /**
     * Searches the list first and then the single user, so a match in the list wins; returns null
     * when no entry has the id.
     */
    public UserEntry getOnMicUserEntryById(int micId)
    {
        if (this.onMicUsers != null)
        {
            for (int i = 0; i < this.onMicUsers.size(); i++)
            {
                final UserEntry tmp = this.onMicUsers.get(i);
                if (micId == tmp.getUserId())
                {
                    return tmp;
                }
            }
        }
        if (this.onMicUser != null && micId == this.onMicUser.getUserId())
        {
            return this.onMicUser;
        }
        return null;
    }

    public void clearUsers()
    {
        // Mode and micType are left as they are.
        this.onMicUser = null;
        this.onMicUsers.clear();
    }

    @Override
    public int getType()
    {
        // Fixed type code that tags this kind of data.
        return 236;
    }

}
