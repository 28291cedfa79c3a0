/*
 * A user-data message with type code 150, read from and written to UserDatasProto.PageInfo. Field
 * first holds the current page id, second an optional LecturePageVO and third a request id. The
 * class has getters but no setters, so an instance gets its values only from parse.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.vallenix.tutor.live.engine.lecture.userdata.keynote.LecturePageVO;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.bramenia.android.common.text.ObjectFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 在某一页之后插入一页。
 * 
 */
public class InsertPageAfter implements IUserData {
    private int currentPageId;
    private LecturePageVO page;
    private int requestId;

    @Override
    public IUserData parse(InputStream in) {
        UserDatasProto.PageInfo pageInfo;
        try {
            pageInfo = UserDatasProto.PageInfo.parseFrom(in);
            currentPageId = pageInfo.getFirst();

            // When second is absent, page stays null on a new instance, so getPage callers must
            // handle null. On a reused instance the previous page is kept.
            if (pageInfo.hasSecond()) {
                page = new LecturePageVO();
                // The LecturePageVO returned by fromProto replaces the empty instance created on
                // the line above.
                page = page.fromProto(pageInfo.getSecond());
            }

            requestId = pageInfo.getThird();
            return this;
        }
        catch (final IOException e1) {
        }
        // Reached when parsing throws; catching IOException also covers
        // InvalidProtocolBufferException, which is a subclass of it. Any such failure returns
        // null.
        return null;
    }

    @Override
    public int serialize(OutputStream out) throws IOException,
            UnsupportedEncodingException {
        UserDatasProto.PageInfo.PageInfoBuilder builder = UserDatasProto.PageInfo.newBuilder();
        builder.setFirst(currentPageId);
        if (page != null) {
            // The page's builder is merged into the second field; a null page leaves that field
            // unset.
            builder.mergeSecond(page.toBuilder());
        }
        // requestId is always written and is 0 if the object was never parsed.
        builder.setThird(requestId);
        UserDatasProto.PageInfo entity = builder.build();
        entity.writeTo(out);
        return entity.getSerializedSize();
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
        return ObjectFormatter.format(this);
    }

    @Override
    public int getType() {
        return 150;
    }
}
