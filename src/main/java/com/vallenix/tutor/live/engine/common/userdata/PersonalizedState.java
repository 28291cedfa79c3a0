/*
 * Turns the personalized-state proto into an IUserData. parse reads a PersonalizedStateProto from
 * the stream and passes it to fromProto, which stores it and rebuilds widgetPersonalizedStateList
 * by wrapping each WidgetPersonalizedStateProto in wire order. serialize always writes toProto(),
 * which is the stored proto and not a rebuild from the list, so changes made to the list never
 * reach the output.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The widget states personal to this user (one per widget), as the room sends them on entering
 * and on reconnecting. The received proto is kept as it came, so it can be written on unchanged.
 */
public class PersonalizedState implements IUserData {

    /**
     * Null until fromProto runs with a non-null argument, and also after fromProto(null); toProto
     * then returns the empty default instance, so serialize writes zero bytes and returns 0.
     */
    private CommonProto.PersonalizedStateProto proto;
    /**
     * fromProto replaces this list with a new one instead of clearing it, so a list taken earlier
     * from the getter keeps the old entries.
     */
    private List<WidgetPersonalizedState> widgetPersonalizedStateList = new ArrayList<>();

    @Override
    public int getType() {
        // Must match the key this class is registered under in UserDataRegistry.
        return 20100;
    }

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            // Returns this same instance on success, because fromProto returns this. Malformed
            // bytes give null instead of an exception, while other IOExceptions from the stream
            // still propagate.
            return fromProto(CommonProto.PersonalizedStateProto.parseFrom(inputStream));
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        CommonProto.PersonalizedStateProto message = toProto();
        message.writeTo(outputStream);
        // After writeTo, this is the number of bytes just written.
        return message.getSerializedSize();
    }

    public PersonalizedState fromProto(CommonProto.PersonalizedStateProto proto) {
        this.proto = proto;
        widgetPersonalizedStateList = new ArrayList<>();
        // With a null argument the list stays empty and proto stays null.
        if (proto != null) {
            for (CommonProto.WidgetPersonalizedStateProto state : proto.getWidgetPersonalizedStateList()) {
                widgetPersonalizedStateList.add(new WidgetPersonalizedState().fromProto(state));
            }
        }
        return this;
    }

    /**
     * The proto this state was read from, or an empty one for a state that was never read.
     */
    public CommonProto.PersonalizedStateProto toProto() {
        return proto != null ? proto : CommonProto.PersonalizedStateProto.getDefaultInstance();
    }

    public CommonProto.PersonalizedStateProto getProto() {
        return proto;
    }

    public List<WidgetPersonalizedState> getWidgetPersonalizedStateList() {
        return widgetPersonalizedStateList;
    }

    @Override
    public String toString() {
        return "PersonalizedState{widgetPersonalizedStateList=" + widgetPersonalizedStateList + '}';
    }
}
