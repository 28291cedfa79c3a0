/*
 * Groups the strokes of one page, stored as a Participant proto with a page id and a repeated
 * stroke list. fromProto clears the list and rebuilds each Stroke through Stroke.fromProto, and
 * toBuilder writes the page id and each stroke's builder. The constructors start empty, from a
 * single stroke whose page id they take, or from another StrokeInfo.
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

public class StrokeInfo implements IUserData {

    private int pageId;
    /**
     * Final and returned as is by getStrokes, so callers who add to the returned list change this
     * object.
     */
    private final List<Stroke> strokes = new ArrayList<Stroke>();

    public StrokeInfo(){}

    /**
     * The page id is taken from this stroke; later addStroke calls do not check that new strokes
     * are on the same page.
     */
    public StrokeInfo(Stroke stroke) {
        pageId = stroke.getCurrentPageId();
        addStroke(stroke);
    }

    /**
     * Copies the list but not the Stroke objects, so both instances share the same strokes.
     */
    public StrokeInfo(StrokeInfo strokeInfo) {
        pageId = strokeInfo.pageId;
        strokes.addAll(strokeInfo.getStrokes());
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            CommonProto.Participant proto = CommonProto.Participant.parseFrom(inputStream);
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.Participant proto = toBuilder().build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    public StrokeInfo fromProto(CommonProto.Participant proto) {
        pageId = proto.getPageId();
        // Clearing first makes fromProto replace the strokes rather than add to them, unlike
        // StageInfo.fromProto.
        strokes.clear();
        for (CommonProto.StrokeProto strokeProto : proto.getStrokeList()) {
            Stroke stroke = new Stroke();
            stroke.fromProto(strokeProto);
            strokes.add(stroke);
        }
        return this;
    }

    public CommonProto.Participant.Builder toBuilder() {
        CommonProto.Participant.Builder builder = CommonProto.Participant.newBuilder();
        builder.setPageId(pageId);
        for (Stroke stroke : strokes) {
            builder.addStroke(stroke.toBuilder());
        }
        return builder;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public List<Stroke> getStrokes() {
        return strokes;
    }

    public void addStroke(Stroke stroke) {
        strokes.add(stroke);
    }

    @Override
    public String toString() {
        return "StrokeInfo{" +
                "pageId=" + pageId +
                '}';
    }

    @Override
    public int getType() {
        return 146;
    }
}
