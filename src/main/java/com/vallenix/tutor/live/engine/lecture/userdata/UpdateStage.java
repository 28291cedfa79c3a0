/*
 * Carries the current stage index and a ring flag in a CountFlag message, count for the index and
 * enabled for the flag. parse fills this instance and returns it, serialize writes both values,
 * and the getters serve IUpdateState.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.interfaces.IUpdateState;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.util.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 更新stage信息
 */
public class UpdateStage
        implements IUserData, IUpdateState
{
    /**
     * -1 until parse or setCurrentStageIndex sets it.
     */
    private int currentStageIndex = -1;

    private boolean ring;

    @Override
    public IUserData parse(InputStream inputStream) throws IOException
    {
        try
        {
            UserDatasProto.CountFlag proto = UserDatasProto.CountFlag.parseFrom(inputStream);
            this.currentStageIndex = proto.getCount();
            this.ring = proto.getEnabled();
            return this;
        }
        catch (InvalidProtocolBufferException e)
        {
            TagLogger.logError("Error when parse " + StreamUtils.readToString(inputStream), e);
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream)
            throws IOException, UnsupportedEncodingException
    {
        UserDatasProto.CountFlag.CountFlagBuilder builder = UserDatasProto.CountFlag.newBuilder();
        builder.setCount(this.currentStageIndex);
        builder.setEnabled(this.ring);
        UserDatasProto.CountFlag pbvo = builder.build();
        pbvo.writeTo(outputStream);
        return pbvo.getSerializedSize();
    }

    @Override
    public int getCurrentStageIndex()
    {
        return currentStageIndex;
    }

    public void setCurrentStageIndex(int currentStageIndex)
    {
        this.currentStageIndex = currentStageIndex;
    }

    @Override
    public boolean isRing()
    {
        return ring;
    }

    public void setRing(boolean ring)
    {
        this.ring = ring;
    }

    @Override
    public String toString()
    {
        return "UpdateStage{" +
                "currentStageIndex=" + currentStageIndex +
                ", ring=" + ring +
                '}';
    }

    @Override
    public int getType()
    {
        return 0xd0;
    }
}
