/*
 * Carries a current page id, an optional Page and a request id, mapped to and from
 * InsertPageAfterProto. parse converts the nested page through Page.fromProto only when the
 * message has one. serialize writes the page only when it is non-null, so an absent page stays
 * absent across a round trip.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InsertPageAfter implements IUserData {
    private int currentPageId;
    private Page page;
    private int requestId;

    public int getCurrentPageId() {
        return currentPageId;
    }

    public Page getPage() {
        return page;
    }

    public int getRequestId() {
        return requestId;
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        try {
            UserDatasProto.InsertPageAfterProto proto = UserDatasProto.InsertPageAfterProto.parseFrom(in);
            this.currentPageId = proto.getCurrentPageId();
            if (proto.hasPage()) {
                this.page = new Page();
                // page takes the value that fromProto returns, which replaces the instance created
                // on the line above.
                this.page = page.fromProto(proto.getPage());
            }
            this.requestId = proto.getRequestId();
            return this;
        } catch (InvalidProtocolBufferException ex) {
            // Only a malformed message is caught here. It is logged and null is returned, while
            // other IOExceptions propagate.
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.InsertPageAfterProto.Builder builder = UserDatasProto.InsertPageAfterProto.newBuilder();
        builder.setCurrentPageId(currentPageId);
        // A null page is omitted so that the builder never receives null.
        if (page != null) {
            builder.setPage(page.toBuilder());
        }
        builder.setRequestId(requestId);
        UserDatasProto.InsertPageAfterProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 1018;
    }
}
