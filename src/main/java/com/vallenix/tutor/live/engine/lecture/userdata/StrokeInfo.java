/*
 * Groups strokes under one page id and converts the group to and from a UserInfo message whose
 * items are stroke messages. fromProto builds a new Stroke for each item through Stroke.fromProto,
 * and toBuilder nests each Stroke.toBuilder, so both keep the list order.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import android.support.annotation.NonNull;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class StrokeInfo
        implements IUserData
{
    /**
     * Final and exposed by getStrokes; fromProto clears and refills it instead of replacing it.
     */
    private final List<Stroke> strokes = new ArrayList<>();

    private int pageId;

    public StrokeInfo()
    {
        super();
    }

    /**
     * Takes the page id from the stroke, so the group starts on that stroke's page.
     */
    public StrokeInfo(@NonNull final Stroke stroke)
    {
        super();
        pageId = stroke.getCurrentPageId();
        addStroke(stroke);
    }

    public StrokeInfo(@NonNull final StrokeInfo strokeInfo)
    {
        super();
        pageId = strokeInfo.pageId;
        strokes.addAll(strokeInfo.getStrokes());
    }

    @Override
    public IUserData parse(final InputStream inputStream)
    {
        try
        {
            final UserDatasProto.UserInfo pb = UserDatasProto.UserInfo.parseFrom(inputStream);
            return fromProto(pb);
        }
        catch (final InvalidProtocolBufferException e)
        {
            return null;
        }
    }

    @Override
    public int serialize(final OutputStream outputStream)
            throws CodedOutputStream.OutOfSpaceException, UnsupportedEncodingException
    {
        final UserDatasProto.UserInfo pb = toBuilder().buildChecked();
        pb.writeTo(outputStream);
        return pb.getSerializedSize();
    }

    public StrokeInfo fromProto(final UserDatasProto.UserInfo proto)
    {
        this.pageId = proto.getPageId();
        this.strokes.clear();
        for (final UserDatasProto.UserDataBatch2 strokeProto : proto.getItemsList())
        {
            final Stroke stroke = new Stroke();
            stroke.fromProto(strokeProto);
            this.strokes.add(stroke);
        }
        return this;
    }

    public UserDatasProto.UserInfo.Builder toBuilder()
    {
        final UserDatasProto.UserInfo.Builder builder = UserDatasProto.UserInfo.newBuilder();
        builder.setPageId(this.pageId);
        for (final Stroke stroke : this.strokes)
        {
            builder.addItems(stroke.toBuilder());
        }
        return builder;
    }

    public int getPageId()
    {
        return pageId;
    }

    public void setPageId(final int pageId)
    {
        this.pageId = pageId;
    }

    @NonNull
    public List<Stroke> getStrokes()
    {
        return strokes;
    }

    public void addStroke(@NonNull final Stroke stroke)
    {
        strokes.add(stroke);
    }

    @Override
    public String toString()
    {
        return "StrokeInfo{pageId=" + pageId + "}";
    }

    @Override
    public int getType()
    {
        return 146;
    }
}
