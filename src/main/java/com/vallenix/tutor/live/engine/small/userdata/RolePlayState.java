/*
 * Holds an availability flag and the ordered list of role-play seats, converting them to and from
 * RolePlayStateProto. parse decodes the stream and calls fromProto, which builds one RolePlayItem
 * per item message. toBuilder reverses that mapping, and serialize builds its output from
 * toBuilder.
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

public class RolePlayState implements IUserData {
    /**
     * fromProto appends without clearing, so a second fromProto on the same instance leaves the
     * earlier items ahead of the new ones.
     */
    private List<RolePlayItem> itemsList = new ArrayList<>();
    private boolean available;

    @Override
    public IUserData parse(InputStream is) throws IOException {
        UserDatasProto.RolePlayStateProto proto;
        try {
            proto = UserDatasProto.RolePlayStateProto.parseFrom(is);
            // fromProto returns this, so a successful parse returns the receiver.
            return fromProto(proto);
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
            return null;
        }
    }

    public RolePlayState fromProto(UserDatasProto.RolePlayStateProto proto){
        this.available = proto.getAvailable();
        RolePlayItem item;
        for(UserDatasProto.RolePlayItemProto itemProto: proto.getItemsList()){
            item = new RolePlayItem();
            item = item.fromProto(itemProto);
            itemsList.add(item);
        }
        return this;
    }

    @Override
    public int serialize(OutputStream os) throws IOException {
        UserDatasProto.RolePlayStateProto proto = toBuilder().build();
        proto.writeTo(os);
        return proto.getSerializedSize();
    }

    public UserDatasProto.RolePlayStateProto.Builder toBuilder(){
        UserDatasProto.RolePlayStateProto.Builder builder = UserDatasProto.RolePlayStateProto.newBuilder();
        builder.setAvailable(this.available);
        for(RolePlayItem item: itemsList){
            // Items are written in list order, which keeps the seat order that was parsed.
            builder.addItems(item.toBuilder());
        }
        return builder;
    }

    /**
     * Returns the live list, so a caller's changes to it appear in the next serialize.
     */
    public List<RolePlayItem> getItemList() {
        return itemsList;
    }

    public boolean getAvailable() {
        return available;
    }

    @Override
    public int getType() {
        // The fixed type code reported for this payload.
        return 1100;
    }
}
