/*
 * Wraps a list of keynote sections sent as an UpdateSectionProto and converts it both ways for the
 * IUserData stream interface. On the way in, parse or the constructor calls fromProto, which
 * replaces the list with newly built sections; on the way out, serialize calls toProto. It matches
 * the result variant, except that it has no result code and a null section fails the whole
 * message.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.KeynoteSectionMessage;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.UpdateSectionProto;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.CommonEnum;
import com.vallenix.tutor.live.engine.tutorial.userdata.keynote.KeynoteSection;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UpdateSectionUserData implements IUserData {
    private List<KeynoteSection> sections;

    public UpdateSectionUserData() {
        sections = new ArrayList<KeynoteSection>();
    }

    public UpdateSectionUserData(UpdateSectionProto proto) {
        sections = new ArrayList<KeynoteSection>();
        fromProto(proto);
    }

    @Override
    public IUserData parse(InputStream in) throws IOException {
        UpdateSectionProto proto;
        try {
            // Only InvalidProtocolBufferException is turned into a null return; other IOExceptions
            // propagate.
            proto = UpdateSectionProto.parseFrom(in);
            fromProto(proto);
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream output) throws IOException {
        UpdateSectionProto proto = toProto();
        if (proto == null) {
            return 0;
        }
        proto.writeTo(output);
        return proto.getSerializedSize();
    }

    public void fromProto(UpdateSectionProto proto) {
        // Existing sections are discarded, so the object reflects only the latest message.
        sections.clear();
        for (KeynoteSectionMessage sectionMessage : proto.sections) {
            // Each message's type number picks the section class, and the new section then fills
            // itself from the message.
            KeynoteSection section = CommonEnum.KeynoteSectionType.fromInt(sectionMessage.type).newSection();
            if (section != null) {
                section.fromProto(sectionMessage);
                sections.add(section);
            } else {
                TagLogger.debug("unknown KeynoteSectionType=" + sectionMessage.type);
            }
        }
    }

    public UpdateSectionProto toProto() {
        UpdateSectionProto.Builder builder = UpdateSectionProto.newBuilder();

        for (KeynoteSection section : sections) {
            KeynoteSectionMessage.Builder sectionBuilder = KeynoteSectionMessage.newBuilder();
            // A single null section aborts the whole conversion: toProto returns null, and
            // serialize then writes nothing and returns 0.
            if (section != null) {
                section.toProto(sectionBuilder);
                // Overrides whatever id the section wrote, so every section sent carries -1.
                sectionBuilder.setId(-1);
                builder.ensureSectionsIsMutable();
                builder.sections.add(sectionBuilder.build());
            } else {
                return null;
            }
        }

        return builder.build();
    }

    public List<KeynoteSection> getSections() {
        return sections;
    }

    public void setSections(List<KeynoteSection> sections) {
        // Null becomes an empty list, which toProto turns into a message with no sections.
        this.sections = sections != null ? sections : new ArrayList<KeynoteSection>();
    }

    @Override
    public int getType() {
        return 16;
    }
}
