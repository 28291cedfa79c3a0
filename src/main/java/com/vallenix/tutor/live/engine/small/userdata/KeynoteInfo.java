/*
 * Holds a keynote's id and its ordered sections, and converts them to and from KeynoteInfoProto.
 * parse reads a stream into this object through fromProto. serialize writes the message that
 * toBuilder assembles from the id and from each section's own builder. insertPage offers a page to
 * the sections in list order until one accepts it.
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

public class KeynoteInfo
    implements IUserData {
    private int id;
    private Page currentPage;
    private final List<Section> sectionList = new ArrayList<Section>();

    public void setCurrentPage(Page currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public IUserData parse(InputStream data)
        throws IOException {
        try {
            // Only a malformed message is caught; it is logged and turned into a null result, and
            // any other IOException from the stream reaches the caller.
            return fromProto(UserDatasProto.KeynoteInfoProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out)
        throws IOException {
        UserDatasProto.KeynoteInfoProto proto = toBuilder().build();
        proto.writeTo(out);
        // The returned count is the size of the message just written, with no length prefix.
        return proto.getSerializedSize();
    }

    public KeynoteInfo fromProto(UserDatasProto.KeynoteInfoProto proto) {
        this.id = proto.getId();
        // Sections are appended rather than replaced, so a second call on the same object keeps
        // the earlier sections as well.
        for (UserDatasProto.SectionProto sectionProto : proto.getSectionsList()) {
            Section section = new Section().fromProto(sectionProto);
            sectionList.add(section);
        }
        return this;
    }

    public UserDatasProto.KeynoteInfoProto.Builder toBuilder() {
        UserDatasProto.KeynoteInfoProto.Builder builder = UserDatasProto.KeynoteInfoProto.newBuilder();
        builder.setId(id);
        for (Section section : sectionList) {
            builder.addSections(section.toBuilder());
        }
        return builder;
    }

    public int getId() {
        return id;
    }

    public List<Section> getSectionList() {
        return sectionList;
    }

    public boolean insertPage(Page page, int parentId) {
        // The first section whose insertPage returns true ends the search; with no sections, or
        // none accepting parentId, the result is false.
        for (Section section : sectionList) {
            if (section.insertPage(page, parentId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getType() {
        return 1026;
    }
}
