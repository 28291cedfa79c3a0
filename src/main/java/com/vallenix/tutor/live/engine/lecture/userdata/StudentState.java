/*
 * Holds a student's flags: on mic, banned, and an optional backstage flag, decoded from and
 * encoded to an Extra message. The two primitive flags default to false and are written every
 * time. The backstage flag is a nullable Boolean, so "never received" stays distinct from false,
 * and checkupBackstage relies on that difference.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StudentState implements IUserData
{
    private boolean onMic;
    private boolean ban;
    /**
     * Null until a message that carries the field is parsed, and toProto leaves the field out
     * while it is null.
     */
    private Boolean onBackStage;

    @Override
    public IUserData parse(InputStream input) throws IOException
    {
        try
        {
            return this.fromProto(LectureModels.Extra.parseFrom(input));
        }
        catch (InvalidProtocolBufferException e)
        {
        }
        return null;
    }

    public StudentState fromProto(LectureModels.Extra proto)
    {
        // Each field is applied only when present, so a partial message updates this instance in
        // place and leaves the other flags untouched.
        if (proto.hasOnMic())
        {
            onMic = proto.getOnMic();
        }
        if (proto.hasBan())
        {
            ban = proto.getBan();
        }
        if (proto.hasOnBackStage())
        {
            onBackStage = proto.getOnBackStage();
        }
        return this;
    }

    @Override
    public int serialize(OutputStream output) throws IOException
    {
        LectureModels.Extra proto = toProto();
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public LectureModels.Extra toProto()
    {
        LectureModels.Extra.StudentStateProtoBuilder builder = LectureModels.Extra.newBuilder();
        builder.setOnMic(onMic);
        builder.setBan(ban);
        if (onBackStage != null)
        {
            builder.setOnBackStage(onBackStage);
        }
        return builder.build();
    }

    @Override
    public int getType()
    {
        return 251;
    }

    public boolean isOnMic()
    {
        return onMic;
    }

    public boolean isBan()
    {
        return ban;
    }

    /**
     * Accepts either requested value while the flag is unknown. Example: with onBackStage null,
     * both true and false return true. With onBackStage true, only checkupBackstage(true) returns
     * true.
     */
    public boolean checkupBackstage(boolean isBackstage)
    {
        if (onBackStage == null)
        {
            return true;
        }
        return onBackStage == isBackstage;
    }

    @Override
    public String toString()
    {
        return "StudentStateProto{" +
                "onMic=" + onMic +
                ", ban=" + ban +
                '}';
    }
}
