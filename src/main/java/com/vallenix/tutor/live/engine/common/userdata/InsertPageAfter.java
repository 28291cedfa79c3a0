/*
 * Asks for a lecture page to be inserted after the current page, tagged with a request id. parse
 * builds a LecturePageVO only when the message has a page, and serialize writes the page back
 * through its builder. No setters exist, so values come only from parse.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LecturePageVO;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InsertPageAfter implements IUserData {

    private int currentPageId;
    private LecturePageVO page;
    private int requestId;

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            CommonProto.InsertPageAfterProto proto = CommonProto.InsertPageAfterProto.parseFrom(stream);
            // currentPageId and requestId are read with no presence check.
            currentPageId = proto.getCurrentPageId();
            if (proto.hasPage()) {
                page = new LecturePageVO();
                // The page is replaced by whatever fromProto returns, not only by the instance
                // created above.
                page = page.fromProto(proto.getPage());
            }
            requestId = proto.getRequestId();
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        CommonProto.InsertPageAfterProto.InsertPageAfterProtoBuilder builder = CommonProto.InsertPageAfterProto.newBuilder();
        builder.setCurrentPageId(currentPageId);
        if (page != null) {
            // A null page is left out, so a request without a page stays without one.
            builder.setPage(page.toBuilder());
        }
        // requestId is always written; InsertPageResult carries the same kind of id back.
        builder.setRequestId(requestId);
        CommonProto.InsertPageAfterProto proto = builder.build();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 150;
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public LecturePageVO getPage() {
        return page;
    }

    public int getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "InsertPageAfter{" +
                "currentPageId=" + currentPageId +
                ", page=" + page +
                ", requestId=" + requestId +
                '}';
    }
}
