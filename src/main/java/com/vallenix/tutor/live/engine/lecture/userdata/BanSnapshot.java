/*
 * Holds the banned users as a list of integer ids and a list of user entries, converted through
 * LectureModels.BanSnapshotProto. parse sets the id list and appends the decoded user entries,
 * then returns this instance, or returns null on invalid bytes. serialize writes the id list only
 * if it is non-null, followed by each user entry in order.
 */
package com.vallenix.tutor.live.engine.lecture.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.UserEntry;
import com.vallenix.tutor.live.engine.lecture.proto.LectureModels;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BanSnapshot implements IUserData {
    /**
     * Created once and only ever appended to, so parsing twice into the same instance accumulates
     * the entries of both payloads.
     */
    private List<UserEntry> userEntryList = new ArrayList<>();
    /**
     * Remains null until parse or setUserIdList supplies a list. serialize checks for this case.
     */
    private List<Integer> userIdList = null;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        try {
            LectureModels.BanSnapshotProto proto = LectureModels.BanSnapshotProto.parseFrom(is);
            // The proto's own list is stored directly rather than copied element by element.
            this.userIdList = proto.getUserIdList();
            for (CommonProto.UserEntryProto userEntryProto : proto.getUserEntryList()) {
                this.userEntryList.add(UserEntry.fromProto(userEntryProto));
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        LectureModels.BanSnapshotProto.BanSnapshotProtoBuilder builder = LectureModels.BanSnapshotProto.newBuilder();
        if (this.userIdList != null) {
            // Adds the ids only when a list was supplied, so a null list yields a snapshot with no
            // ids.
            builder.addAllUserIdList(this.userIdList);
        }
        new ArrayList<>();
        // Entries are added in list order, so the receiver sees them in the order they were parsed
        // or added.
        for (UserEntry userEntry : this.userEntryList) {
            builder.addUserEntry(userEntry.toBuilder());
        }
        LectureModels.BanSnapshotProto proto = builder.build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    @Override
    public String toString() {
        return "BanSnapshot{userIdList=" + this.userIdList + "userEntryList=" + this.userEntryList.toString() + "}";
    }

    public List<Integer> getUserIdList() {
        return this.userIdList;
    }

    public void setUserIdList(List<Integer> userIdList) {
        this.userIdList = userIdList;
    }

    public List<UserEntry> getUserEntryList() {
        return this.userEntryList;
    }

    @Override
    public int getType() {
        return 184;
    }
}
