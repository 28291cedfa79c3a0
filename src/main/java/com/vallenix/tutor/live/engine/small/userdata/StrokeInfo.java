/*
 * Groups the strokes of one page into a single user-data message and maps it to and from
 * StrokeInfoProto. Each stroke's wire form is delegated to Stroke.fromProto and Stroke.toBuilder,
 * so this class adds only the page id and the list order. An instance starts empty, around one
 * stroke, or from parsing.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class StrokeInfo implements IUserData {
    private int pageId;
    /**
     * Final and returned as is by getStrokeList, so callers and addStroke mutate the same list.
     */
    private final List<Stroke> strokeList = new ArrayList<Stroke>();

    public StrokeInfo() {

    }
    public StrokeInfo(Stroke stroke) {
        // The page id is taken from the stroke, so an info built from one stroke names that
        // stroke's page.
        pageId = stroke.getCurrentPageId();
        addStroke(stroke);
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.StrokeInfoProto proto = UserDatasProto.StrokeInfoProto.parseFrom(stream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.StrokeInfoProto proto = toBuilder().build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    /**
     * Strokes are appended after any already held, each decoded into its own new Stroke.
     */
    public StrokeInfo fromProto (UserDatasProto.StrokeInfoProto proto) {
        pageId = proto.getPageId();
        for (UserDatasProto.StrokeProto item : proto.getStrokeList()) {
            Stroke stroke = new Stroke().fromProto(item);
            strokeList.add(stroke);
        }
        return this;
    }

    public UserDatasProto.StrokeInfoProto.Builder toBuilder() {
        UserDatasProto.StrokeInfoProto.Builder builder = UserDatasProto.StrokeInfoProto.newBuilder();
        builder.setPageId(pageId);
        for (Stroke stroke : strokeList) {
            builder.addStroke(stroke.toBuilder());
        }
        return builder;
    }

    public int getPageId() {
        return pageId;
    }
    public List<Stroke> getStrokeList() {
        return strokeList;
    }

    @Override
    public int getType() {
        return 1022;
    }

    public void addStroke(Stroke stroke) {
        strokeList.add(stroke);
    }

    @Override
    public String toString() {
        // Prints only the page id, not the strokes.
        return "StrokeInfo{" +
                "pageId=" + pageId +
                '}';
    }
}
