/*
 * Builds protobuf messages either from fixed values or from an EngineRequests object, and
 * serializes them to byte arrays. Both encoders return null if writing to the in-memory stream
 * throws IOException, so callers must check for null. A static list of the ids 1 through 18 is
 * shared: encodeAllFlags sends it as the codes field, and isValidIds checks a caller's ids against
 * it.
 */
package com.vallenix.tutor.live.engine.codec;

import com.vallenix.tutor.live.engine.codec.proto.LiveMessages;
import com.vallenix.tutor.live.engine.protocol.EngineRequests;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.StorageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class EngineMessageSerializer {

    /**
     * The 18 ids run from 1 through 18. They are boxed Integers so they can become the list that
     * addAllCodes and containsAll need.
     */
    private static final Integer ids[] = { 1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18 };
    /**
     * Built once when the class loads and then only read. The cast needs toList to return an
     * ArrayList.
     */
    private static final ArrayList<Integer> idList = (ArrayList<Integer>) CollectionUtils.toList(ids);

    public static byte[] encodeAllFlags () {
        LiveMessages.FlagsMessage.FlagsMessageBuilder flagsMessage = LiveMessages.FlagsMessage.newBuilder ();
        // Sets flags 1 to 13, 15 to 20 and 22 to true. flag14 and flag21 are never set, so they
        // keep their defaults in every message this method builds.
        flagsMessage.setFlag1 (true).setFlag2 (true).setFlag3(true).setFlag4(true).setFlag5(true).setFlag6(true)
                .setFlag7(true).setFlag8(true).setFlag9(true).setFlag10(true).setFlag11(true).setFlag12(true)
                .setFlag13(true).setFlag15(true).setFlag16(true).setFlag17(true).setFlag18(true).setFlag19(true)
                .setFlag20(true).setFlag22(true)
                .addAllCodes(idList);
        LiveMessages.FlagsMessage r = flagsMessage.build();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // writeTo declares IOException even for an in-memory stream, and the catch turns that
        // exception into a null return.
        try {
            r.writeTo(stream);
        } catch (IOException e) {
            return null;
        }
        return stream.toByteArray ();
    }

    /**
     * Puts the request's category and client protocol version into an int pair, the current
     * free-storage figure into a label, the request's int-list messages into repeated items and
     * its display name into a text field, then serializes the composite.
     */
    public static byte[] encodeRequest (EngineRequests request) {
        LiveMessages.IntPairMessage.IntPairMessageBuilder versionBuilder = LiveMessages.IntPairMessage.newBuilder()
                .setFirstInt(request.getCategory())
                .setSecondInt(request.getClientProtocolVersion());
        // Free storage is read each time the method runs, so two calls with the same request can
        // produce different bytes.
        LiveMessages.LabelMessage.LabelMessageBuilder extraV3Builder = LiveMessages.LabelMessage.newBuilder()
                .setLabel(String.valueOf(StorageInfo.getFreeStorage()));
        LiveMessages.TextMessage.TextMessageBuilder tokenBuilder = LiveMessages.TextMessage.newBuilder()
                .setText(request.getDisplayName());
        // All four parts are built before the composite, and the composite itself is built before
        // being written.
        LiveMessages.CompositeMessage message = LiveMessages.CompositeMessage.newBuilder()
                .setPair(versionBuilder.build())
                .setLabel(extraV3Builder.build())
                .addAllItems(request.getIntListMessages())
                .setText(tokenBuilder.build())
                .build();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            message.writeTo(stream);
        } catch (IOException e) {
            return null;
        }
        return stream.toByteArray ();
    }


    // True when every id in the given list is one of the supported ids.
    public static boolean isValidIds (ArrayList<Integer> _idList) {
        // containsAll ignores order and duplicates, and an empty list passes. For example, [3, 18,
        // 3] and [] give true, while [0, 5] gives false.
        return idList.containsAll(_idList);
    }

}
