/*
 * Holds Protocol Buffers lite message classes that carry small payloads such as a flag, a string,
 * a point, a load or login result, a navigation request and a named list of string pairs. Each
 * message's content is fixed once it is constructed, and each has a nested builder. Data enters in
 * one of two ways: through a builder, whose setters record a value together with a presence bit
 * and whose build step copies values and bits into a new message; or through a parser, which walks
 * wire tags and fills a message directly. Each message tracks its set fields in a private bit
 * field, and writeTo, getSerializedSize, the has methods and builder merges all test those bits
 * rather than the values. Encoded sizes and initialization results are computed once and cached,
 * while string fields switch lazily between String and ByteString forms.
 */
package com.vallenix.tutor.live.jsinterface.proto.java;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Outer container with no state of its own; every message, builder and enum here is a static
 * nested type, so callers reach them as WebNavigateProto.NavigateMessage and the like.
 */
public final class WebNavigateProto {

    /**
     * These empty interfaces extend the lite OrBuilder contract, and each message and its builder
     * implement the matching one. None declares accessors, so code typed against them sees only
     * the base MessageLiteOrBuilder methods.
     */
    public interface StringMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface FlagMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface StringPayloadOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface WLoadWebAppCallbackOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface NavigateMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface WLoginCallbackOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface DoublePointMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface LabelMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface EnabledMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface TextMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }

    public interface ContainerMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
    }


    /**
     * Message with a single optional boolean at field number 1. It has no required fields, so
     * every instance counts as initialized, including one with no flag set.
     */
    public static final class FlagMessage
            extends GeneratedMessageLite
            implements
            FlagMessageOrBuilder {

        /**
         * Shared parser that builds a message directly from a CodedInputStream through the parsing
         * constructor. parsePartialFrom performs no required-field check; the AbstractParser
         * parseFrom methods that call it add that check afterwards.
         */
        public static Parser<FlagMessage> parser = new AbstractParser<FlagMessage>() {
            @Override
            public FlagMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new FlagMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        /**
         * Singleton empty message made with the constructor that neither parses nor copies a
         * builder. Builder mergeFrom compares against it by identity to skip work, and
         * getDefaultInstanceForType returns it.
         */
        private final static FlagMessage defaultInstance = new FlagMessage(
                true);

        static {
            // Static initializers run in textual order, so defaultInstance already exists when
            // this block calls initFields to give it its field default.
            defaultInstance.initFields();
        }

        /**
         * Presence bits of the message: bit 0x1 means field 1 was set by a builder or the parser.
         * hasFlag, writeTo and getSerializedSize all test this bit before using flag.
         */
        private int bitField0;

        public static FlagMessage getDefaultInstance() {
            return defaultInstance;
        }

        /**
         * Mutable builder with its own presence bits. Setters flip the bit and store the value,
         * and buildPartial copies both into a fresh message, so later builder changes never reach
         * messages already built.
         */
        public static final class FlagMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<FlagMessage, FlagMessageBuilder>
                implements
                FlagMessageOrBuilder {

            private static FlagMessageBuilder create() {
                return new FlagMessageBuilder();
            }

            private int bitField0;

            private boolean flag;

            private FlagMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Resets both the value and bit 0x1, so a cleared builder produces a message equal in
             * content to the default: no flag is written and getFlag returns false.
             */
            @Override
            public FlagMessageBuilder clear() {
                super.clear();
                flag = false;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            /**
             * This is buildPartial plus the initialization check. isInitialized always returns
             * true for this type, so build does not throw here.
             */
            @Override
            public FlagMessage build() {
                FlagMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds a new bit field instead of assigning bitField0 directly, which lets builder
             * and message bit layouts differ; here bit 0x1 maps to bit 0x1. The value is copied
             * even when unset, and the clear bit keeps it off the wire.
             */
            @Override
            public FlagMessage buildPartial() {
                FlagMessage result = new FlagMessage(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.flag = flag;
                result.bitField0 = to_bitField0;
                return result;
            }

            /**
             * Takes a partial snapshot and merges it into a new builder, so the copy shares no
             * mutable state with this one. The identity check in mergeFrom never fires because
             * buildPartial always creates a new object.
             */
            @Override
            public FlagMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public FlagMessage getDefaultInstanceForType() {
                return FlagMessage.getDefaultInstance();
            }

            /**
             * Field-wise merge: a field overwrites this builder only if the other message marks it
             * present. For example, a builder holding true merged with a message whose flag was
             * set to false ends with false; merging a message with no flag leaves true.
             */
            @Override
            public FlagMessageBuilder mergeFrom(
                    FlagMessage other) {
                if (other == FlagMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasFlag()) {
                    setFlag(other.getFlag());
                }
                return this;
            }

            /**
             * There are no required fields, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a message from the stream and merges it in. On a parse error, the finally
             * block still merges the unfinished message that the parser attached, so fields read
             * before the failure end up in the builder before the exception propagates.
             */
            @Override
            public FlagMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.FlagMessage parsedMessage = null;
                try {
                    parsedMessage = FlagMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (FlagMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Sets bit 0x1 along with the value, so an explicit false is distinguishable from
             * never setting it. hasFlag becomes true and writeTo emits the field as two bytes.
             */
            public FlagMessageBuilder setFlag(
                    boolean value) {
                bitField0 |= 0x00000001;
                flag = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Reads the whole stream through the shared parser and throws
         * InvalidProtocolBufferException on malformed input.
         */
        public static FlagMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static FlagMessageBuilder newBuilder() {
            return FlagMessageBuilder.create();
        }

        @Override
        public FlagMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts a builder preloaded with the prototype's present fields. Passing the default
         * instance yields an empty builder, because mergeFrom returns early on it.
         */
        public static FlagMessageBuilder newBuilder(
                FlagMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public FlagMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public FlagMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Cache of the isInitialized answer: -1 means not yet computed, 0 means false and 1 means
         * true. Keeping it is valid only because the message's fields do not change after
         * construction.
         */
        private byte memoizedIsInitialized = -1;

        private FlagMessage(
                GeneratedMessageLite.Builder<FlagMessage, ?> builder) {
            super(builder);
        }

        /**
         * Called only for defaultInstance; fields keep their Java defaults until the static block
         * calls initFields.
         */
        private FlagMessage(boolean noInit) {
        }

        /**
         * Encoded size in bytes, or -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        /**
         * Parsing constructor. It sets defaults first so that absent fields read as defaults, then
         * loops over tags until the input ends. A tag packs field number and wire type as (number
         * << 3) | type, so 8 is field 1 with varint type 0.
         */
        private FlagMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop normally.
                        case 0: {
                            done = true;
                            break;
                        }
                        // Unknown fields are skipped and not kept. skipField returns false for an
                        // end-group tag, which also stops the loop. Placing default before the
                        // case labels does not change which label matches.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 as a varint boolean. A second occurrence overwrites the first,
                        // so the last value on the wire wins.
                        case 8: {
                            bitField0 |= 0x00000001;
                            flag = input.readBool();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception so a builder's mergeFrom
                // can recover the fields already read.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Other I/O failures are rewrapped as InvalidProtocolBufferException with the same
                // text, so callers see a single exception type that carries the partial message.
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<FlagMessage> getParserForType() {
            return parser;
        }

        private boolean flag;

        /**
         * Reports presence, not value. A message with flag explicitly false has hasFlag true and
         * getFlag false, while an empty message returns false from both.
         */
        public boolean hasFlag() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        public boolean getFlag() {
            return flag;
        }

        private void initFields() {
            flag = false;
        }

        /**
         * With no required fields, the check only stores 1 in the cache and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only the fields whose presence bit is set, in field-number order.
         */
        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Fills the size cache before writing; the returned number is not used here.
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBool(1, flag);
            }
        }

        /**
         * Computes the encoded length once and caches it. With flag set, computeBoolSize(1, flag)
         * is one tag byte plus one value byte, so the size is 2; with nothing set it is 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, flag);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Hands Java serialization over to the replacement object from GeneratedMessageLite.
         */
        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with one string at field 1, which isInitialized treats as required, so build fails
     * without it. The message exposes the value through getValueBytes.
     */
    public static final class StringMessage
            extends GeneratedMessageLite
            implements
            StringMessageOrBuilder {

        /**
         * Parser for the one-field string message. Because it goes through parsePartialFrom, a
         * result may lack the required value until someone checks isInitialized.
         */
        public static Parser<StringMessage> parser = new AbstractParser<StringMessage>() {
            @Override
            public StringMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new StringMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        /**
         * Has bit 0x1 clear, so it fails isInitialized. It serves as the merge sentinel and type
         * default, not as a usable payload.
         */
        private final static StringMessage defaultInstance = new StringMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static StringMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class StringMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<StringMessage, StringMessageBuilder>
                implements
                StringMessageOrBuilder {

            private static StringMessageBuilder create() {
                return new StringMessageBuilder();
            }

            private int bitField0;

            /**
             * Holds a String from setValue or whatever a merged message stored, String or
             * ByteString. buildPartial passes the object on without conversion.
             */
            private Object value = "";

            private StringMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Clearing bit 0x1 makes the builder uninitialized again, so build throws until
             * setValue is called.
             */
            @Override
            public StringMessageBuilder clear() {
                super.clear();
                value = "";
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            /**
             * Throws an uninitialized-message exception when setValue was never called or clear
             * reset it, because field 1 is required.
             */
            @Override
            public StringMessage build() {
                StringMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the presence bit and the raw value object, which is immutable as either
             * String or ByteString, so sharing it with the message is harmless.
             */
            @Override
            public StringMessage buildPartial() {
                StringMessage result = new StringMessage(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.value = value;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public StringMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public StringMessage getDefaultInstanceForType() {
                return StringMessage.getDefaultInstance();
            }

            /**
             * Copies the raw field object rather than a decoded string, so a value parsed from the
             * wire stays a ByteString and is not decoded during the merge.
             */
            @Override
            public StringMessageBuilder mergeFrom(
                    StringMessage other) {
                if (other == StringMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasValue()) {
                    bitField0 |= 0x00000001;
                    value = other.value;
                }
                return this;
            }

            /**
             * Mirrors the message-side check: false until bit 0x1 is set. Callers can test it
             * before build to avoid the exception.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasValue()) {
                    return false;
                }
                return true;
            }

            /**
             * Fields parsed before an error are merged in the finally block. A stream lacking
             * field 1 merges without complaint, because parsePartialFrom does not check required
             * fields.
             */
            @Override
            public StringMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.StringMessage parsedMessage = null;
                try {
                    parsedMessage = StringMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StringMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasValue() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            /**
             * Rejects null up front so the required field never holds null. Any non-null string
             * sets bit 0x1 and counts as present.
             */
            public StringMessageBuilder setValue(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                this.value = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        public static StringMessageBuilder newBuilder() {
            return StringMessageBuilder.create();
        }

        @Override
        public StringMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StringMessageBuilder newBuilder(
                StringMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public StringMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public StringMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Receives values from buildPartial; the base constructor gets the builder, and the fields
         * are filled in afterwards by the caller.
         */
        private StringMessage(
                GeneratedMessageLite.Builder<StringMessage, ?> builder) {
            super(builder);
        }

        private StringMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * Same loop as the other parsers. Case 10 is (1 << 3) | 2, field 1 with length-delimited
         * wire type 2.
         */
        private StringMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // The raw bytes are stored as a ByteString and are not checked for UTF-8
                        // validity at this point.
                        case 10: {
                            bitField0 |= 0x00000001;
                            value = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<StringMessage> getParserForType() {
            return parser;
        }

        /**
         * Either String or ByteString. getValueBytes swaps the representation in place, which
         * changes how the value is stored but not its content.
         */
        private Object value;

        public boolean hasValue() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Encodes a String value to UTF-8 once and caches the ByteString in the field, so later
         * size computations and writes reuse it.
         */
        public com.google.protobuf.ByteString getValueBytes() {
            Object ref = value;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                value = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            value = "";
        }

        /**
         * Stores 0 in the cache when field 1 is absent, so later calls return false without
         * checking again. A message from parsePartialFrom on input without field 1 takes this
         * path.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            if (!hasValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1 as a length-prefixed byte string. getSerializedSize has already turned a
         * String value into bytes, so this reuses the cached ByteString.
         */
        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getValueBytes());
            }
        }

        /**
         * Example: value "abc" encodes as tag 10, length 3, then three bytes, so
         * computeBytesSize(1, ...) gives 5 and the message size is 5.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getValueBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Same wire layout as StringMessage, one required string at field 1, but this message also
     * offers getValue to read decoded text.
     */
    public static final class StringPayload
            extends GeneratedMessageLite
            implements
            StringPayloadOrBuilder {

        public static Parser<StringPayload> parser = new AbstractParser<StringPayload>() {
            @Override
            public StringPayload parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new StringPayload(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        /**
         * Has bit 0x1 clear, so it fails isInitialized; it serves as the merge sentinel and type
         * default.
         */
        private final static StringPayload defaultInstance = new StringPayload(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static StringPayload getDefaultInstance() {
            return defaultInstance;
        }

        public static final class StringPayloadBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<StringPayload, StringPayloadBuilder>
                implements
                StringPayloadOrBuilder {

            private static StringPayloadBuilder create() {
                return new StringPayloadBuilder();
            }

            private int bitField0;

            /**
             * Holds the raw String or ByteString object taken from merged messages; buildPartial
             * hands it over unchanged.
             */
            private Object value = "";

            private StringPayloadBuilder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public StringPayloadBuilder clear() {
                super.clear();
                value = "";
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            @Override
            public StringPayload build() {
                StringPayload result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies bit 0x1 and the raw value into a new message. The result is unchecked, so it
             * may lack the required field.
             */
            @Override
            public StringPayload buildPartial() {
                StringPayload result = new StringPayload(
                        this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.value = value;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public StringPayloadBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public StringPayload getDefaultInstanceForType() {
                return StringPayload.getDefaultInstance();
            }

            /**
             * Shares the other message's field object directly. String and ByteString are both
             * immutable, so neither instance can change the other's content.
             */
            @Override
            public StringPayloadBuilder mergeFrom(
                    StringPayload other) {
                if (other == StringPayload
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasValue()) {
                    bitField0 |= 0x00000001;
                    value = other.value;
                }
                return this;
            }

            /**
             * False until a merge has brought in a present value, matching the message's
             * required-field rule.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasValue()) {
                    return false;
                }
                return true;
            }

            @Override
            public StringPayloadBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.StringPayload parsedMessage = null;
                try {
                    parsedMessage = StringPayload.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (StringPayload) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Lets callers confirm the required field before build, which throws when bit 0x1 is
             * clear.
             */
            public boolean hasValue() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Reads the whole stream. Unlike parsePartialFrom, the parseFrom path checks required
         * fields afterwards, so input without field 1 is rejected.
         */
        public static StringPayload parseFrom(
                InputStream input) throws IOException {
            return parser.parseFrom(input);
        }

        public static StringPayloadBuilder newBuilder() {
            return StringPayloadBuilder.create();
        }

        @Override
        public StringPayloadBuilder newBuilderForType() {
            return newBuilder();
        }

        public static StringPayloadBuilder newBuilder(
                StringPayload prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public StringPayloadBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public StringPayload getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private StringPayload(
                GeneratedMessageLite.Builder<StringPayload, ?> builder) {
            super(builder);
        }

        private StringPayload(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * An empty stream leaves bit 0x1 clear, and the resulting message then fails
         * isInitialized.
         */
        private StringPayload(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 as a length-delimited string; repeats overwrite, so
                        // the last occurrence is kept.
                        case 10: {
                            bitField0 |= 0x00000001;
                            value = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<StringPayload> getParserForType() {
            return parser;
        }

        private Object value;

        public boolean hasValue() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
         * Invalid input keeps its original bytes so writeTo reproduces them exactly, and each call
         * returns a fresh decoding with replacement characters.
         */
        public String getValue() {
            Object ref = value;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString byteString = (com.google.protobuf.ByteString) ref;
                String stringValue = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    value = stringValue;
                }
                return stringValue;
            }
        }

        /**
         * Converts a String to UTF-8 bytes once and keeps the ByteString for later size and write
         * calls.
         */
        public com.google.protobuf.ByteString getValueBytes() {
            Object ref = value;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                value = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            value = "";
        }

        /**
         * Caches 0 when bit 0x1 is clear and 1 otherwise; the string's content plays no part in
         * the answer.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            if (!hasValue()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getValueBytes());
            }
        }

        /**
         * Example: a 200-byte value costs one tag byte, a two-byte varint for length 200 and the
         * 200 bytes, for a total of 203.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getValueBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message carrying one required LoadResult at field 1. build throws unless a result was set,
     * and the parser treats an unrecognized number as if the field were absent.
     */
    public static final class WLoadWebAppCallback
            extends
            GeneratedMessageLite
            implements
            WLoadWebAppCallbackOrBuilder {

        /**
         * Parser for the load callback. Results may lack field 1, for instance when the only value
         * on the wire was an unknown enum number.
         */
        public static Parser<WLoadWebAppCallback> parser = new AbstractParser<WLoadWebAppCallback>() {
            @Override
            public WLoadWebAppCallback parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new WLoadWebAppCallback(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        /**
         * Its result is the SUCCESS default with bit 0x1 clear, so it fails isInitialized despite
         * holding a value.
         */
        private final static WLoadWebAppCallback defaultInstance = new WLoadWebAppCallback(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static WLoadWebAppCallback getDefaultInstance() {
            return defaultInstance;
        }

        public static final class WLoadWebAppCallbackBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<WLoadWebAppCallback, WLoadWebAppCallbackBuilder>
                implements
                WLoadWebAppCallbackOrBuilder {

            private static WLoadWebAppCallbackBuilder create() {
                return new WLoadWebAppCallbackBuilder();
            }

            private int bitField0;

            /**
             * Starts at SUCCESS with bit 0x1 clear. A builder whose result was never set therefore
             * holds SUCCESS, but build still rejects it.
             */
            private LoadResult result = LoadResult.SUCCESS;

            private WLoadWebAppCallbackBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Restores the SUCCESS default and clears the bit, making the builder unbuildable
             * again until setResult.
             */
            @Override
            public WLoadWebAppCallbackBuilder clear() {
                super.clear();
                result = LoadResult.SUCCESS;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            @Override
            public WLoadWebAppCallback build() {
                WLoadWebAppCallback result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * The local variable named result shadows the field, which is why the value is read
             * through this.result.
             */
            @Override
            public WLoadWebAppCallback buildPartial() {
                WLoadWebAppCallback result = new WLoadWebAppCallback(
                        this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                // Copies the enum reference; the bit copied just above decides whether it is ever
                // written.
                result.result = this.result;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public WLoadWebAppCallbackBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public WLoadWebAppCallback getDefaultInstanceForType() {
                return WLoadWebAppCallback.getDefaultInstance();
            }

            /**
             * Goes through setResult, so the copied value passes the null check. A message with
             * hasResult false leaves the builder unchanged.
             */
            @Override
            public WLoadWebAppCallbackBuilder mergeFrom(
                    WLoadWebAppCallback other) {
                if (other == WLoadWebAppCallback
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            /**
             * False until setResult is called, matching the required-field rule on the message.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            @Override
            public WLoadWebAppCallbackBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.WLoadWebAppCallback parsedMessage = null;
                try {
                    parsedMessage = WLoadWebAppCallback.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WLoadWebAppCallback) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            /**
             * Null is rejected, so the field always holds one of the three constants; setting
             * SUCCESS explicitly still sets bit 0x1.
             */
            public WLoadWebAppCallbackBuilder setResult(
                    LoadResult value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                result = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Wire values for load outcomes: each constant's number equals its declaration index, and
         * getNumber returns that number for writing.
         */
        public static enum LoadResult
                implements
                com.google.protobuf.Internal.EnumLite {

            /** <code>SUCCESS = 0;</code> */
            SUCCESS(0, 0),

            /** <code>FAILED = 1;</code> */
            FAILED(1, 1),

            /** <code>CANCEL = 2;</code> */
            CANCEL(2, 2);

            /**
             * Lookup hook for the library's enum handling. It delegates to valueOf(int), so
             * unknown numbers yield null here too.
             */
            private static com.google.protobuf.Internal.EnumLiteMap<LoadResult> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<LoadResult>() {
                @Override
                public LoadResult findValueByNumber(
                        int number) {
                    return LoadResult.valueOf(number);
                }
            };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Maps wire numbers to constants and returns null outside 0 to 2, for example for 7.
             * The caller decides what an unknown number means; the parser drops it.
             */
            public static LoadResult valueOf(
                    int value) {
                switch (value) {
                    case 0:
                        return SUCCESS;
                    case 1:
                        return FAILED;
                    case 2:
                        return CANCEL;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<LoadResult> internalGetValueMap() {
                return internalValueMap;
            }

            /** <code>SUCCESS = 0;</code> */
            public static final int SUCCESS_VALUE = 0;

            /** <code>FAILED = 1;</code> */
            public static final int FAILED_VALUE = 1;

            /** <code>CANCEL = 2;</code> */
            public static final int CANCEL_VALUE = 2;

            private final int value;

            private LoadResult(int index, int value) {
                this.value = value;
            }
        }

        public static WLoadWebAppCallbackBuilder newBuilder() {
            return WLoadWebAppCallbackBuilder.create();
        }

        @Override
        public WLoadWebAppCallbackBuilder newBuilderForType() {
            return newBuilder();
        }

        public static WLoadWebAppCallbackBuilder newBuilder(
                WLoadWebAppCallback prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public WLoadWebAppCallbackBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public WLoadWebAppCallback getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private WLoadWebAppCallback(
                GeneratedMessageLite.Builder<WLoadWebAppCallback, ?> builder) {
            super(builder);
        }

        private WLoadWebAppCallback(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * Parses field 1 as an enum varint. Only recognized numbers set the presence bit.
         */
        private WLoadWebAppCallback(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // readEnum reads a varint. For input bytes 08 05, the raw value 5 has
                            // no constant, so bit 0x1 stays clear and result keeps its SUCCESS
                            // default, which then fails isInitialized. An earlier valid occurrence
                            // would stay in place.
                            int rawValue = input.readEnum();
                            LoadResult value = LoadResult
                                    .valueOf(rawValue);
                            // unknown enum numbers are skipped
                            if (value != null) {
                                bitField0 |= 0x00000001;
                                result = value;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<WLoadWebAppCallback> getParserForType() {
            return parser;
        }

        private LoadResult result;

        public boolean hasResult() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns SUCCESS when the field is absent; check hasResult to tell a real success from a
         * missing result.
         */
        public LoadResult getResult() {
            return result;
        }

        private void initFields() {
            result = LoadResult.SUCCESS;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the enum by number; CANCEL goes out as tag 8 followed by 2.
         */
        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, result.getNumber());
            }
        }

        /**
         * Every defined number fits in one varint byte, so a set result costs 2 bytes and an unset
         * one costs 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(
                        1, result.getNumber());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with an optional url string at field 1, an optional FloatRectMessage from
     * JsInterfaceProto at field 2 and an optional target string at field 3. None is required, but
     * a present rect must itself be initialized for the whole message to be.
     */
    public static final class NavigateMessage
            extends GeneratedMessageLite
            implements
            NavigateMessageOrBuilder {

        public static Parser<NavigateMessage> parser = new AbstractParser<NavigateMessage>() {
            @Override
            public NavigateMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new NavigateMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static NavigateMessage defaultInstance = new NavigateMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        /**
         * Bit 0x1 marks url, 0x2 marks rect and 0x4 marks target, with the same layout in the
         * builder.
         */
        private int bitField0;

        public static NavigateMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class NavigateMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<NavigateMessage, NavigateMessageBuilder>
                implements
                NavigateMessageOrBuilder {

            private static NavigateMessageBuilder create() {
                return new NavigateMessageBuilder();
            }

            private int bitField0;

            private Object url = "";

            /**
             * Starts as the FloatRectMessage default instance rather than null. mergeRect relies
             * on identity with that instance to choose between replacing and merging.
             */
            private com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage rect = com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage
                    .getDefaultInstance();

            private Object target = "";

            private NavigateMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Resets all three fields and their bits. rect returns to the default instance, so the
             * next mergeRect replaces it instead of merging.
             */
            @Override
            public NavigateMessageBuilder clear() {
                super.clear();
                url = "";
                bitField0 = (bitField0 & ~0x00000001);
                rect = com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage
                        .getDefaultInstance();
                bitField0 = (bitField0 & ~0x00000002);
                target = "";
                bitField0 = (bitField0 & ~0x00000004);
                return this;
            }

            @Override
            public NavigateMessage build() {
                NavigateMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Bit positions carry over one for one. The rect object is handed to the message by
             * reference, not copied.
             */
            @Override
            public NavigateMessage buildPartial() {
                NavigateMessage result = new NavigateMessage(
                        this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.url = url;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                // The rect is copied even when bit 0x2 is clear; in that case writeTo and hasRect
                // ignore it.
                result.rect = rect;
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000004;
                }
                result.target = target;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public NavigateMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public NavigateMessage getDefaultInstanceForType() {
                return NavigateMessage.getDefaultInstance();
            }

            /**
             * String fields copy the raw object, and the rect goes through mergeRect so fields set
             * only in this builder's rect can survive. Example: builder url a merged with other
             * url b and target t yields url b and target t, and rect stays as it was if other has
             * none.
             */
            @Override
            public NavigateMessageBuilder mergeFrom(
                    NavigateMessage other) {
                if (other == NavigateMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasUrl()) {
                    bitField0 |= 0x00000001;
                    url = other.url;
                }
                // Uses mergeRect, not plain assignment, so a rect already present in the builder
                // is combined with the incoming one.
                if (other.hasRect()) {
                    mergeRect(other.getRect());
                }
                if (other.hasTarget()) {
                    bitField0 |= 0x00000004;
                    target = other.target;
                }
                return this;
            }

            /**
             * Only a present rect is inspected; an absent rect leaves the builder buildable.
             */
            @Override
            public final boolean isInitialized() {
                if (hasRect()) {
                    if (!getRect().isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public NavigateMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.NavigateMessage parsedMessage = null;
                try {
                    parsedMessage = NavigateMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (NavigateMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasRect() {
                return ((bitField0 & 0x00000002) == 0x00000002);
            }

            public com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage getRect() {
                return rect;
            }

            /**
             * Combines value into the current rect or takes it as the new rect, then marks field 2
             * present.
             */
            public NavigateMessageBuilder mergeRect(
                    com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage value) {
                // Merging applies only when a rect was set and differs from the default instance.
                // A builder seeded with the current rect absorbs value, and a partial build
                // replaces the field.
                if (((bitField0 & 0x00000002) == 0x00000002)
                        && rect != com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage
                                .getDefaultInstance()) {
                    rect = com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage
                            .newBuilder(rect).mergeFrom(value).buildPartial();
                } else {
                    // The first rect, or one replacing the default instance, is taken as given.
                    // Bit 0x2 is set below even when value is itself the default instance.
                    rect = value;
                }
                bitField0 |= 0x00000002;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * There are no required fields at this level, but the check after parsing still covers the
         * nested rect's required fields.
         */
        public static NavigateMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static NavigateMessageBuilder newBuilder() {
            return NavigateMessageBuilder.create();
        }

        @Override
        public NavigateMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static NavigateMessageBuilder newBuilder(
                NavigateMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public NavigateMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public NavigateMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private NavigateMessage(
                GeneratedMessageLite.Builder<NavigateMessage, ?> builder) {
            super(builder);
        }

        private NavigateMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * Parses url, rect and target by tag. Fields may arrive in any order, and unknown tags are
         * skipped.
         */
        private NavigateMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is the url; it is kept as raw bytes until getUrl decodes it.
                        case 10: {
                            bitField0 |= 0x00000001;
                            url = input.readBytes();
                            break;
                        }
                        // Tag 18 is (2 << 3) | 2, the nested rect, read as a length-delimited
                        // message with FloatRectMessage's parser.
                        case 18: {
                            com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage.FloatRectMessageBuilder subBuilder = null;
                            // When the rect already appeared earlier in the stream, the new
                            // occurrence is merged into the earlier one through a builder instead
                            // of replacing it, so two partial rect records on the wire combine
                            // into one.
                            if (((bitField0 & 0x00000002) == 0x00000002)) {
                                subBuilder = rect.toBuilder();
                            }
                            rect = input
                                    .readMessage(
                                            com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage.parser,
                                            extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(rect);
                                rect = subBuilder.buildPartial();
                            }
                            bitField0 |= 0x00000002;
                            break;
                        }
                        // Tag 26 is (3 << 3) | 2, the target string, kept as raw bytes.
                        case 26: {
                            bitField0 |= 0x00000004;
                            target = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<NavigateMessage> getParserForType() {
            return parser;
        }

        private Object url;

        public boolean hasUrl() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes the url lazily and caches the String only for valid UTF-8, so malformed bytes
         * keep their exact form for re-encoding.
         */
        public String getUrl() {
            Object ref = url;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString byteString = (com.google.protobuf.ByteString) ref;
                String stringValue = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    url = stringValue;
                }
                return stringValue;
            }
        }

        public com.google.protobuf.ByteString getUrlBytes() {
            Object ref = url;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                url = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage rect;

        public boolean hasRect() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        /**
         * Never null after construction: it is the FloatRectMessage default instance when field 2
         * is absent.
         */
        public com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage getRect() {
            return rect;
        }

        private Object target;

        public boolean hasTarget() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        /**
         * Converts a String target to UTF-8 once and caches the bytes for later sizing and
         * writing.
         */
        public com.google.protobuf.ByteString getTargetBytes() {
            Object ref = target;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                target = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            url = "";
            rect = com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.FloatRectMessage
                    .getDefaultInstance();
            target = "";
        }

        /**
         * The result depends on the nested rect, checked only when bit 0x2 is set. A missing rect
         * is acceptable, a present but incomplete one is not, and the answer is cached.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            if (hasRect()) {
                if (!getRect().isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * writeMessage emits tag 18, the rect's length and then its bytes, between the url and the
         * target.
         */
        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getUrlBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, rect);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getTargetBytes());
            }
        }

        /**
         * Example: a 20-byte url adds 1 + 1 + 20 = 22, and a rect adds one tag byte plus its
         * length varint plus its own size. The target follows the same rule as the url.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getUrlBytes());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, rect);
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getTargetBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with one required LoginResult at field 1. The enum's zero value is UNKNOWN, so an
     * absent result reads back as UNKNOWN rather than as an outcome.
     */
    public static final class WLoginCallback
            extends
            GeneratedMessageLite
            implements
            WLoginCallbackOrBuilder {

        public static Parser<WLoginCallback> parser = new AbstractParser<WLoginCallback>() {
            @Override
            public WLoginCallback parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new WLoginCallback(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static WLoginCallback defaultInstance = new WLoginCallback(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static WLoginCallback getDefaultInstance() {
            return defaultInstance;
        }

        public static final class WLoginCallbackBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<WLoginCallback, WLoginCallbackBuilder>
                implements
                WLoginCallbackOrBuilder {

            private static WLoginCallbackBuilder create() {
                return new WLoginCallbackBuilder();
            }

            private int bitField0;

            /**
             * Starts at UNKNOWN with bit 0x1 clear; build fails until setResult is called, even
             * with UNKNOWN itself.
             */
            private LoginResult result = LoginResult.UNKNOWN;

            private WLoginCallbackBuilder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public WLoginCallbackBuilder clear() {
                super.clear();
                result = LoginResult.UNKNOWN;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            @Override
            public WLoginCallback build() {
                WLoginCallback result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WLoginCallback buildPartial() {
                WLoginCallback result = new WLoginCallback(
                        this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                // The field is reached through this.result because the local variable result, the
                // new message, shadows it.
                result.result = this.result;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public WLoginCallbackBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public WLoginCallback getDefaultInstanceForType() {
                return WLoginCallback.getDefaultInstance();
            }

            /**
             * A present result is copied through setResult; an absent one leaves the builder's
             * value and bit as they were.
             */
            @Override
            public WLoginCallbackBuilder mergeFrom(
                    WLoginCallback other) {
                if (other == WLoginCallback
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasResult()) {
                    setResult(other.getResult());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasResult()) {
                    return false;
                }
                return true;
            }

            @Override
            public WLoginCallbackBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.WLoginCallback parsedMessage = null;
                try {
                    parsedMessage = WLoginCallback.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WLoginCallback) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasResult() {
                return ((bitField0 & 0x00000001) == 0x00000001);
            }

            /**
             * Null is refused, so a built message always holds one of the four constants in a set
             * field.
             */
            public WLoginCallbackBuilder setResult(
                    LoginResult value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                result = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Four outcomes numbered 0 to 3, with UNKNOWN as the zero value and the field default.
         */
        public static enum LoginResult
                implements
                com.google.protobuf.Internal.EnumLite {

            /**
             * <pre>
             * 登录状态未知
             * </pre>
             *
             * <code>UNKNOWN = 0;</code>
             */
            UNKNOWN(0, 0),

            /** <code>SUCCESS = 1;</code> */
            SUCCESS(1, 1),

            /** <code>FAILED = 2;</code> */
            FAILED(2, 2),

            /** <code>CANCEL = 3;</code> */
            CANCEL(3, 3);

            private static com.google.protobuf.Internal.EnumLiteMap<LoginResult> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<LoginResult>() {
                @Override
                public LoginResult findValueByNumber(
                        int number) {
                    return LoginResult.valueOf(number);
                }
            };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Returns null outside 0 to 3; for example 4 yields null, and the parser then leaves
             * the field unset.
             */
            public static LoginResult valueOf(
                    int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return SUCCESS;
                    case 2:
                        return FAILED;
                    case 3:
                        return CANCEL;
                    default:
                        return null;
                }
            }

            public static com.google.protobuf.Internal.EnumLiteMap<LoginResult> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * <pre>
             * 登录状态未知
             * </pre>
             *
             * <code>UNKNOWN = 0;</code>
             */
            public static final int UNKNOWN_VALUE = 0;

            /** <code>SUCCESS = 1;</code> */
            public static final int SUCCESS_VALUE = 1;

            /** <code>FAILED = 2;</code> */
            public static final int FAILED_VALUE = 2;

            /** <code>CANCEL = 3;</code> */
            public static final int CANCEL_VALUE = 3;

            private final int value;

            private LoginResult(int index, int value) {
                this.value = value;
            }
        }

        public static WLoginCallbackBuilder newBuilder() {
            return WLoginCallbackBuilder.create();
        }

        @Override
        public WLoginCallbackBuilder newBuilderForType() {
            return newBuilder();
        }

        public static WLoginCallbackBuilder newBuilder(
                WLoginCallback prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public WLoginCallbackBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public WLoginCallback getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private WLoginCallback(
                GeneratedMessageLite.Builder<WLoginCallback, ?> builder) {
            super(builder);
        }

        private WLoginCallback(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * Reads field 1 as an enum. Repeats overwrite, but only with recognized numbers.
         */
        private WLoginCallback(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            // For a raw value of 2, valueOf gives FAILED and bit 0x1 is set; for 9
                            // nothing changes.
                            int rawValue = input.readEnum();
                            LoginResult value = LoginResult
                                    .valueOf(rawValue);
                            // unknown enum numbers are skipped
                            if (value != null) {
                                bitField0 |= 0x00000001;
                                result = value;
                            }
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<WLoginCallback> getParserForType() {
            return parser;
        }

        private LoginResult result;

        public boolean hasResult() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns UNKNOWN when absent, which is also a legitimate value; hasResult tells the two
         * cases apart.
         */
        public LoginResult getResult() {
            return result;
        }

        private void initFields() {
            result = LoginResult.UNKNOWN;
        }

        /**
         * Requires bit 0x1. A parsed message whose only result number was unrecognized caches 0
         * and returns false.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            if (!hasResult()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeEnum(1, result.getNumber());
            }
        }

        /**
         * One tag byte plus one varint byte for any defined number, so a set result costs 2 bytes.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream.computeEnumSize(
                        1, result.getNumber());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with two optional doubles, x at field 1 and y at field 2, encoded as fixed 64-bit
     * values. No field is required.
     */
    public static final class DoublePointMessage
            extends GeneratedMessageLite
            implements
            DoublePointMessageOrBuilder {

        public static Parser<DoublePointMessage> parser = new AbstractParser<DoublePointMessage>() {
            @Override
            public DoublePointMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new DoublePointMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static DoublePointMessage defaultInstance = new DoublePointMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static DoublePointMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class DoublePointMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<DoublePointMessage, DoublePointMessageBuilder>
                implements
                DoublePointMessageOrBuilder {

            private static DoublePointMessageBuilder create() {
                return new DoublePointMessageBuilder();
            }

            /**
             * Bit 0x1 tracks x and 0x2 tracks y; setting 0.0 explicitly still sets the bit.
             */
            private int bitField0;

            private double x;

            private double y;

            private DoublePointMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Both coordinates return to 0.0 and both bits clear, so a built message writes
             * nothing.
             */
            @Override
            public DoublePointMessageBuilder clear() {
                super.clear();
                x = 0D;
                bitField0 = (bitField0 & ~0x00000001);
                y = 0D;
                bitField0 = (bitField0 & ~0x00000002);
                return this;
            }

            @Override
            public DoublePointMessage build() {
                DoublePointMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DoublePointMessage buildPartial() {
                DoublePointMessage result = new DoublePointMessage(
                        this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.x = x;
                if (((from_bitField0 & 0x00000002) == 0x00000002)) {
                    to_bitField0 |= 0x00000002;
                }
                result.y = y;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public DoublePointMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public DoublePointMessage getDefaultInstanceForType() {
                return DoublePointMessage.getDefaultInstance();
            }

            /**
             * Each coordinate merges independently; merging a point with only y set keeps this
             * builder's x.
             */
            @Override
            public DoublePointMessageBuilder mergeFrom(
                    DoublePointMessage other) {
                if (other == DoublePointMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasX()) {
                    setX(other.getX());
                }
                if (other.hasY()) {
                    setY(other.getY());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public DoublePointMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.DoublePointMessage parsedMessage = null;
                try {
                    parsedMessage = DoublePointMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DoublePointMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Marks x present even for 0.0, so the value is written and hasX reports true.
             */
            public DoublePointMessageBuilder setX(
                    double value) {
                bitField0 |= 0x00000001;
                x = value;
                return this;
            }

            public DoublePointMessageBuilder setY(
                    double value) {
                bitField0 |= 0x00000002;
                y = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Reads a whole point from the stream. Missing coordinates are allowed, since nothing is
         * required.
         */
        public static DoublePointMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static DoublePointMessageBuilder newBuilder() {
            return DoublePointMessageBuilder.create();
        }

        @Override
        public DoublePointMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static DoublePointMessageBuilder newBuilder(
                DoublePointMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public DoublePointMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public DoublePointMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private DoublePointMessage(
                GeneratedMessageLite.Builder<DoublePointMessage, ?> builder) {
            super(builder);
        }

        private DoublePointMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * Parses doubles by tag. Each needs exactly eight bytes after its tag, and a truncated
         * value ends in an exception that carries the partial point.
         */
        private DoublePointMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 9 is (1 << 3) | 1, wire type 1 being fixed 64-bit; readDouble
                        // consumes exactly eight bytes.
                        case 9: {
                            bitField0 |= 0x00000001;
                            x = input.readDouble();
                            break;
                        }
                        // Tag 17 is (2 << 3) | 1, the y coordinate, in the same fixed 64-bit form.
                        case 17: {
                            bitField0 |= 0x00000002;
                            y = input.readDouble();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<DoublePointMessage> getParserForType() {
            return parser;
        }

        private double x;

        public boolean hasX() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns 0.0 when absent; hasX distinguishes an explicit zero from a missing value.
         */
        public double getX() {
            return x;
        }

        private double y;

        public boolean hasY() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        public double getY() {
            return y;
        }

        private void initFields() {
            x = 0D;
            y = 0D;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes x before y, each only when its bit is set.
         */
        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, x);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, y);
            }
        }

        /**
         * Each present coordinate costs a one-byte tag plus eight bytes, so both give 18, one
         * gives 9 and neither gives 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(1, x);
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeDoubleSize(2, y);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with one optional string label at field 1; there is no required field, so every
     * instance passes isInitialized.
     */
    public static final class LabelMessage
            extends GeneratedMessageLite
            implements
            LabelMessageOrBuilder {

        public static Parser<LabelMessage> parser = new AbstractParser<LabelMessage>() {
            @Override
            public LabelMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new LabelMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static LabelMessage defaultInstance = new LabelMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static LabelMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class LabelMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<LabelMessage, LabelMessageBuilder>
                implements
                LabelMessageOrBuilder {

            private static LabelMessageBuilder create() {
                return new LabelMessageBuilder();
            }

            private int bitField0;

            /**
             * Holds a String or ByteString taken from merged messages; buildPartial passes it on
             * unchanged.
             */
            private Object label = "";

            private LabelMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public LabelMessageBuilder clear() {
                super.clear();
                label = "";
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            @Override
            public LabelMessage build() {
                LabelMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public LabelMessage buildPartial() {
                LabelMessage result = new LabelMessage(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.label = label;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public LabelMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public LabelMessage getDefaultInstanceForType() {
                return LabelMessage.getDefaultInstance();
            }

            /**
             * Copies the raw label object and sets bit 0x1 only when the other message has a
             * label.
             */
            @Override
            public LabelMessageBuilder mergeFrom(
                    LabelMessage other) {
                if (other == LabelMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasLabel()) {
                    bitField0 |= 0x00000001;
                    label = other.label;
                }
                return this;
            }

            /**
             * No required fields, so the builder is always buildable.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public LabelMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.LabelMessage parsedMessage = null;
                try {
                    parsedMessage = LabelMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (LabelMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Reads a label message from the stream; an absent label is accepted.
         */
        public static LabelMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static LabelMessageBuilder newBuilder() {
            return LabelMessageBuilder.create();
        }

        @Override
        public LabelMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static LabelMessageBuilder newBuilder(
                LabelMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public LabelMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public LabelMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private LabelMessage(
                GeneratedMessageLite.Builder<LabelMessage, ?> builder) {
            super(builder);
        }

        private LabelMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        private LabelMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is the label as raw bytes; decoding waits until getLabel.
                        case 10: {
                            bitField0 |= 0x00000001;
                            label = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<LabelMessage> getParserForType() {
            return parser;
        }

        private Object label;

        public boolean hasLabel() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes lazily and caches the String only for valid UTF-8. An absent field reads as the
         * initFields default, and hasLabel separates that from a label that was actually sent.
         */
        public String getLabel() {
            Object ref = label;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString byteString = (com.google.protobuf.ByteString) ref;
                String stringValue = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    label = stringValue;
                }
                return stringValue;
            }
        }

        /**
         * Caches the UTF-8 encoding of a String label so sizing and writing share one conversion.
         */
        public com.google.protobuf.ByteString getLabelBytes() {
            Object ref = label;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                label = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            label = "";
        }

        /**
         * No required fields: the first call stores 1 and every call returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getLabelBytes());
            }
        }

        /**
         * Same rule as other string fields: one tag byte, a varint length and the bytes, only when
         * bit 0x1 is set.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getLabelBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with one optional boolean at field 1, wire-compatible with FlagMessage: both use tag
     * 8, so bytes written by one parse into the other with the same value.
     */
    public static final class EnabledMessage
            extends GeneratedMessageLite
            implements
            EnabledMessageOrBuilder {

        public static Parser<EnabledMessage> parser = new AbstractParser<EnabledMessage>() {
            @Override
            public EnabledMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new EnabledMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static EnabledMessage defaultInstance = new EnabledMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static EnabledMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class EnabledMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<EnabledMessage, EnabledMessageBuilder>
                implements
                EnabledMessageOrBuilder {

            private static EnabledMessageBuilder create() {
                return new EnabledMessageBuilder();
            }

            /**
             * Bit 0x1 records that setEnabled was called or a present value was merged.
             */
            private int bitField0;

            /**
             * Value copied into the message by buildPartial; it is written only when bit 0x1 is
             * set.
             */
            private boolean enabled;

            private EnabledMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public EnabledMessageBuilder clear() {
                super.clear();
                enabled = false;
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            @Override
            public EnabledMessage build() {
                EnabledMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EnabledMessage buildPartial() {
                EnabledMessage result = new EnabledMessage(
                        this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.enabled = enabled;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public EnabledMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public EnabledMessage getDefaultInstanceForType() {
                return EnabledMessage.getDefaultInstance();
            }

            /**
             * An absent enabled field in the other message leaves this builder unchanged; a
             * present one overwrites it.
             */
            @Override
            public EnabledMessageBuilder mergeFrom(
                    EnabledMessage other) {
                if (other == EnabledMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasEnabled()) {
                    setEnabled(other.getEnabled());
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EnabledMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.EnabledMessage parsedMessage = null;
                try {
                    parsedMessage = EnabledMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EnabledMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Sets bit 0x1 for both true and false, so an explicit false is written as two bytes.
             */
            public EnabledMessageBuilder setEnabled(
                    boolean value) {
                bitField0 |= 0x00000001;
                enabled = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Parses a whole message from the stream; nothing is required, so the check afterwards
         * always passes.
         */
        public static EnabledMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static EnabledMessageBuilder newBuilder() {
            return EnabledMessageBuilder.create();
        }

        @Override
        public EnabledMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static EnabledMessageBuilder newBuilder(
                EnabledMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public EnabledMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public EnabledMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private EnabledMessage(
                GeneratedMessageLite.Builder<EnabledMessage, ?> builder) {
            super(builder);
        }

        private EnabledMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        private EnabledMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Field 1 as a varint; readBool treats any non-zero varint as true.
                        case 8: {
                            bitField0 |= 0x00000001;
                            enabled = input.readBool();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<EnabledMessage> getParserForType() {
            return parser;
        }

        private boolean enabled;

        public boolean hasEnabled() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns false both for an explicit false and for an absent field; hasEnabled tells them
         * apart.
         */
        public boolean getEnabled() {
            return enabled;
        }

        private void initFields() {
            enabled = false;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBool(1, enabled);
            }
        }

        /**
         * Two bytes when set, tag 8 plus one value byte, and 0 otherwise.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(1, enabled);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with one optional text string at field 1, the same wire layout as LabelMessage; no
     * field is required.
     */
    public static final class TextMessage
            extends GeneratedMessageLite
            implements
            TextMessageOrBuilder {

        public static Parser<TextMessage> parser = new AbstractParser<TextMessage>() {
            @Override
            public TextMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new TextMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static TextMessage defaultInstance = new TextMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        private int bitField0;

        public static TextMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class TextMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<TextMessage, TextMessageBuilder>
                implements
                TextMessageOrBuilder {

            private static TextMessageBuilder create() {
                return new TextMessageBuilder();
            }

            private int bitField0;

            private Object text = "";

            private TextMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            @Override
            public TextMessageBuilder clear() {
                super.clear();
                text = "";
                bitField0 = (bitField0 & ~0x00000001);
                return this;
            }

            @Override
            public TextMessage build() {
                TextMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public TextMessage buildPartial() {
                TextMessage result = new TextMessage(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.text = text;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public TextMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public TextMessage getDefaultInstanceForType() {
                return TextMessage.getDefaultInstance();
            }

            /**
             * Copies the raw text object and its presence bit only when the other message carries
             * text.
             */
            @Override
            public TextMessageBuilder mergeFrom(
                    TextMessage other) {
                if (other == TextMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasText()) {
                    bitField0 |= 0x00000001;
                    text = other.text;
                }
                return this;
            }

            /**
             * No required fields, so build never throws for this type.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public TextMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.TextMessage parsedMessage = null;
                try {
                    parsedMessage = TextMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (TextMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * Reads a text message from the stream; missing text is accepted.
         */
        public static TextMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static TextMessageBuilder newBuilder() {
            return TextMessageBuilder.create();
        }

        @Override
        public TextMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static TextMessageBuilder newBuilder(
                TextMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public TextMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public TextMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private TextMessage(
                GeneratedMessageLite.Builder<TextMessage, ?> builder) {
            super(builder);
        }

        private TextMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        /**
         * Loops over tags until the input ends. Only tag 10 is kept; everything else is skipped.
         */
        private TextMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is the text as raw bytes; the last occurrence wins.
                        case 10: {
                            bitField0 |= 0x00000001;
                            text = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<TextMessage> getParserForType() {
            return parser;
        }

        private Object text;

        public boolean hasText() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes lazily and caches the String only for valid UTF-8, so invalid bytes are
         * re-encoded exactly as received.
         */
        public String getText() {
            Object ref = text;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString byteString = (com.google.protobuf.ByteString) ref;
                String stringValue = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    text = stringValue;
                }
                return stringValue;
            }
        }

        /**
         * Caches the UTF-8 bytes of a String text for later sizing and writing.
         */
        public com.google.protobuf.ByteString getTextBytes() {
            Object ref = text;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                text = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private void initFields() {
            text = "";
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getTextBytes());
            }
        }

        /**
         * Example: text of 3 bytes gives 1 + 1 + 3 = 5; no text gives 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getTextBytes());
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }

    /**
     * Message with an optional name string at field 1, a repeated list of StringPairMessage from
     * JsInterfaceProto at field 2 and an optional boolean flag at field 3. Presence bits cover
     * only the singular fields; the list has no has method and counts as present whenever it is
     * non-empty.
     */
    public static final class ContainerMessage
            extends GeneratedMessageLite
            implements
            ContainerMessageOrBuilder {

        public static Parser<ContainerMessage> parser = new AbstractParser<ContainerMessage>() {
            @Override
            public ContainerMessage parsePartialFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                return new ContainerMessage(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;

        private final static ContainerMessage defaultInstance = new ContainerMessage(
                true);

        static {
            defaultInstance.initFields();
        }

        /**
         * Message bits: 0x1 for name and 0x2 for flag. The list takes no bit here.
         */
        private int bitField0;

        public static ContainerMessage getDefaultInstance() {
            return defaultInstance;
        }

        public static final class ContainerMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<ContainerMessage, ContainerMessageBuilder>
                implements
                ContainerMessageOrBuilder {

            private static ContainerMessageBuilder create() {
                return new ContainerMessageBuilder();
            }

            /**
             * Builder bits differ from the message: 0x1 is name, 0x2 means pairs is this builder's
             * own mutable ArrayList and 0x4 is flag.
             */
            private int bitField0;

            private Object name = "";

            /**
             * Begins as the shared immutable empty list; ensurePairsIsMutable replaces it with a
             * private ArrayList before any change.
             */
            private List<com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage> pairs = java.util.Collections
                    .emptyList();

            private boolean flag;

            private ContainerMessageBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Returns pairs to the shared empty list and drops ownership, so a later change copies
             * again before mutating.
             */
            @Override
            public ContainerMessageBuilder clear() {
                super.clear();
                name = "";
                bitField0 = (bitField0 & ~0x00000001);
                pairs = java.util.Collections
                        .emptyList();
                bitField0 = (bitField0 & ~0x00000002);
                flag = false;
                bitField0 = (bitField0 & ~0x00000004);
                return this;
            }

            @Override
            public ContainerMessage build() {
                ContainerMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ContainerMessage buildPartial() {
                ContainerMessage result = new ContainerMessage(this);
                int from_bitField0 = bitField0;
                int to_bitField0 = 0;
                if (((from_bitField0 & 0x00000001) == 0x00000001)) {
                    to_bitField0 |= 0x00000001;
                }
                result.name = name;
                // When the builder owns a mutable list, the list is wrapped as unmodifiable and
                // ownership is cleared before handing it over. The next builder change then copies
                // instead of editing the list the message now holds.
                if (((bitField0 & 0x00000002) == 0x00000002)) {
                    pairs = java.util.Collections
                            .unmodifiableList(pairs);
                    bitField0 = (bitField0 & ~0x00000002);
                }
                result.pairs = pairs;
                // Remaps builder bit 0x4, flag, onto message bit 0x2, because the message reserves
                // no bit for the list.
                if (((from_bitField0 & 0x00000004) == 0x00000004)) {
                    to_bitField0 |= 0x00000002;
                }
                result.flag = flag;
                result.bitField0 = to_bitField0;
                return result;
            }

            @Override
            public ContainerMessageBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public ContainerMessage getDefaultInstanceForType() {
                return ContainerMessage.getDefaultInstance();
            }

            @Override
            public ContainerMessageBuilder mergeFrom(
                    ContainerMessage other) {
                if (other == ContainerMessage
                        .getDefaultInstance()) {
                    return this;
                }
                if (other.hasName()) {
                    bitField0 |= 0x00000001;
                    name = other.name;
                }
                // An empty builder list adopts the other message's list and drops ownership;
                // otherwise the builder copies if needed and appends. Example: 2 pairs here and 3
                // in the other give 5, the other's after this builder's own.
                if (!other.pairs.isEmpty()) {
                    if (pairs.isEmpty()) {
                        pairs = other.pairs;
                        bitField0 = (bitField0 & ~0x00000002);
                    } else {
                        ensurePairsIsMutable();
                        pairs.addAll(other.pairs);
                    }

                }
                if (other.hasFlag()) {
                    setFlag(other.getFlag());
                }
                return this;
            }

            /**
             * Every pair must be initialized; an empty list passes.
             */
            @Override
            public final boolean isInitialized() {
                for (int i = 0; i < getPairsCount(); i++) {
                    if (!getPairs(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public ContainerMessageBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.vallenix.tutor.live.jsinterface.proto.java.WebNavigateProto.ContainerMessage parsedMessage = null;
                try {
                    parsedMessage = ContainerMessage.parser
                            .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ContainerMessage) e
                            .getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Copy-on-write: the first time a change is needed after creation, adoption or a
             * build, the current list is copied into a new ArrayList. Ownership is then marked
             * with bit 0x2 so later changes skip the copy.
             */
            private void ensurePairsIsMutable() {
                if (!((bitField0 & 0x00000002) == 0x00000002)) {
                    pairs = new ArrayList<com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage>(
                            pairs);
                    bitField0 |= 0x00000002;
                }
            }

            public int getPairsCount() {
                return pairs.size();
            }

            public com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage getPairs(
                    int index) {
                return pairs.get(index);
            }

            /**
             * Uses builder bit 0x4, which buildPartial turns into message bit 0x2.
             */
            public ContainerMessageBuilder setFlag(
                    boolean value) {
                bitField0 |= 0x00000004;
                flag = value;
                return this;
            }

            private void maybeForceBuilderInitialization() {
            }

        }

        /**
         * The check after parsing rejects the message if any parsed pair is uninitialized.
         */
        public static ContainerMessage parseFrom(InputStream input)
                throws IOException {
            return parser.parseFrom(input);
        }

        public static ContainerMessageBuilder newBuilder() {
            return ContainerMessageBuilder.create();
        }

        @Override
        public ContainerMessageBuilder newBuilderForType() {
            return newBuilder();
        }

        public static ContainerMessageBuilder newBuilder(
                ContainerMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public ContainerMessageBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        public ContainerMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private byte memoizedIsInitialized = -1;

        private ContainerMessage(
                GeneratedMessageLite.Builder<ContainerMessage, ?> builder) {
            super(builder);
        }

        private ContainerMessage(boolean noInit) {
        }

        private int memoizedSerializedSize = -1;

        private ContainerMessage(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            initFields();
            // Local bits that record whether a fresh ArrayList was created for pairs, kept apart
            // from the message's presence bits.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0 |= 0x00000001;
                            name = input.readBytes();
                            break;
                        }
                        // Each occurrence of field 2 appends one pair in wire order; the first
                        // occurrence replaces the shared empty list with a new ArrayList.
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                pairs = new ArrayList<com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            pairs.add(input
                                    .readMessage(
                                            com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage.parser,
                                            extensionRegistry));
                            break;
                        }
                        // Tag 24 is (3 << 3) | 0, the flag, which sets message bit 0x2 directly.
                        case 24: {
                            bitField0 |= 0x00000002;
                            flag = input.readBool();
                            break;
                        }
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new com.google.protobuf.InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list even when parsing fails, so the unfinished message attached to
                // the exception cannot have its list modified either.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    pairs = java.util.Collections
                            .unmodifiableList(pairs);
                }
                makeExtensionsImmutable();
            }
        }

        @Override
        public Parser<ContainerMessage> getParserForType() {
            return parser;
        }

        private Object name;

        public boolean hasName() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        public String getName() {
            Object ref = name;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString byteString = (com.google.protobuf.ByteString) ref;
                String stringValue = byteString.toStringUtf8();
                if (byteString.isValidUtf8()) {
                    name = stringValue;
                }
                return stringValue;
            }
        }

        public com.google.protobuf.ByteString getNameBytes() {
            Object ref = name;
            if (ref instanceof String) {
                com.google.protobuf.ByteString byteString = com.google.protobuf.ByteString
                        .copyFromUtf8((String) ref);
                name = byteString;
                return byteString;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        private List<com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage> pairs;

        /**
         * Returns the stored list itself, which is the empty list or an unmodifiable one, so
         * callers cannot add to it.
         */
        public List<com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage> getPairsList() {
            return pairs;
        }

        public int getPairsCount() {
            return pairs.size();
        }

        public com.vallenix.tutor.live.jsinterface.proto.java.JsInterfaceProto.StringPairMessage getPairs(
                int index) {
            // List.get throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
            return pairs.get(index);
        }

        private boolean flag;

        public boolean hasFlag() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        public boolean getFlag() {
            return flag;
        }

        private void initFields() {
            name = "";
            pairs = java.util.Collections.emptyList();
            flag = false;
        }

        /**
         * Walks the pairs in order and caches 0 at the first uninitialized one; a message with no
         * pairs caches 1.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1)
                return isInitialized == 1;

            for (int i = 0; i < getPairsCount(); i++) {
                if (!getPairs(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the name, then one tag-18 record per pair in list order, then the flag. An empty
         * list writes nothing for field 2.
         */
        @Override
        public void writeTo(
                com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getNameBytes());
            }
            for (int i = 0; i < pairs.size(); i++) {
                output.writeMessage(2, pairs.get(i));
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBool(3, flag);
            }
        }

        /**
         * Example: a 4-byte name adds 6, each pair adds 1 plus its length varint plus its size,
         * and the flag adds 2. Two pairs of 10 bytes each give 6 + 12 + 12 + 2 = 32.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1)
                return size;

            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(1, getNameBytes());
            }
            for (int i = 0; i < pairs.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, pairs.get(i));
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBoolSize(3, flag);
            }
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws java.io.ObjectStreamException {
            return super.writeReplace();
        }
    }
}
