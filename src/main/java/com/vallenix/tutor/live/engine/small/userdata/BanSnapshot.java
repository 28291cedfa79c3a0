/*
 * Holds a list of user ids and a list of UserEntry values, read from and written to the repeated
 * fields of a BanSnapshotProto. parse sizes an int array to the id count and fills it by index,
 * then converts each user message through UserEntry.fromProto. serialize writes the ids and then
 * each entry's toBuilder result back in the same order.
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

public class BanSnapshot implements IUserData {
    private int[] userIds;
    /**
     * Starts empty so that serialize and getUserList work on a fresh instance. parse adds to this
     * list rather than replacing it.
     */
    private List<UserEntry> userList = new ArrayList<>();

    @Override
    public int getType() {
        return 1036;
    }

    @Override
    public IUserData parse(InputStream stream) throws IOException {
        try {
            UserDatasProto.BanSnapshotProto proto = UserDatasProto.BanSnapshotProto.parseFrom(stream);
            // An empty repeated field gives a zero-length array, not null.
            userIds = new int[proto.getUserIdsCount()];
            for (int i = 0; i < proto.getUserIdsCount(); i++) {
                userIds[i] = proto.getUserId(i);
            }
            for (UserDatasProto.UserEntry userItem : proto.getUserList()) {
                UserEntry userEntry = new UserEntry().fromProto(userItem);
                userList.add(userEntry);
            }
            return this;
        } catch (InvalidProtocolBufferException ex) {
            TagLogger.error(ex.toString());
            return null;
        }
    }

    @Override
    public int serialize(OutputStream stream) throws IOException {
        UserDatasProto.BanSnapshotProto.Builder builder = UserDatasProto.BanSnapshotProto.newBuilder();
        // userIds stays null until parse runs, so a fresh instance writes no ids.
        if (userIds != null) {
            for (int userId : userIds) {
                builder.addUserId(userId);
            }
        }
        for (UserEntry user : userList) {
            builder.addUser(user.toBuilder());
        }
        UserDatasProto.BanSnapshotProto proto = builder.buildMessage();
        proto.writeTo(stream);
        return proto.getSerializedSize();
    }

    /**
     * Returns the field itself, so changes the caller makes alter what serialize writes.
     */
    public int[] getUserIds() {
        return userIds;
    }

    public List<UserEntry> getUserList() {
        return userList;
    }
}
